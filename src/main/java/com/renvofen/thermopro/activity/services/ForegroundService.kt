/*
 * Runs an unbound Android service that promotes itself to the foreground on each start command by
 * posting a persistent notification. onStartCommand registers a high-importance channel, builds a
 * silent notification that opens MainActivity when tapped, and calls startForeground with a fixed
 * id. Any exception there or in onCreate is printed and swallowed rather than stopping the
 * service.
 */
package com.renvofen.thermopro.activity.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.myutils.AppLogger

@RequiresApi(Build.VERSION_CODES.Q)
class ForegroundService : Service() {

    private val channelId = "temperature_recording"
    /**
     * Used both as the foreground notification id and as the "id" extra on the tap intent.
     */
    private val notificationId = 10100

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        try {
            AppLogger.logInfo("ForegroundService", "onCreate")
            super.onCreate()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            val notificationManager = NotificationManagerCompat.from(this)
            // Registering a channel whose id already exists creates no duplicate, so repeated
            // start commands reuse one channel, whose importance is fixed after first creation.
            val channel = NotificationChannel(
                channelId,
                getString(R.string.temp_record_channel_id),
                NotificationManager.IMPORTANCE_HIGH,
            )
            channel.setShowBadge(true)
            channel.description = getString(R.string.temp_record_channel_description)

            notificationManager.createNotificationChannels(listOf(channel))

            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("id", notificationId)
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            val builder = NotificationCompat.Builder(this, channelId).apply {
                setSmallIcon(R.mipmap.app_icon)
                setContentTitle(getString(R.string.temp_record_channel_id))
                setContentText(getString(R.string.temp_record_channel_description))
                // On API 26 and later the channel settings govern alerting, so setSound and
                // setPriority here have no effect.
                setSound(null)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setContentIntent(pendingIntent)
                setChannelId(channelId)

            }
            // If this throws, the exception is caught and the service stays in the background.
            startForeground(notificationId, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns the base Service default, START_STICKY for current targets, so the system may
        // recreate the service and call this again with a null intent.
        return super.onStartCommand(intent, flags, startId)
    }
}
