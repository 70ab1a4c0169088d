/*
 * Activity-level helpers: checking for a Play update and offering the store listing, reading the
 * version name, colouring the status bar, and capturing the window to save and share.
 * shareScreenshot is the one chain here. captureScreen grabs the decor view without the status
 * bar, then insertImage or saveBitmapToGallery stores it, and the resulting URI goes into a send
 * chooser. Several members are only other names for toSpannable and setStatusBarBackground.
 */
package com.renvofen.thermopro.myutils

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import com.renvofen.thermopro.R

import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object OtherUtils {
    /**
     * Queries the update service asynchronously and shows a dialog only when an update is
     * available and an immediate update is allowed. The context must be an Activity, because it is
     * cast to one to reach the UI thread. OK opens the store through openAppStore; cancel does
     * nothing.
     */
    fun checkVersionInGoogle(context: Context) {
        // 创建 AppUpdateManager 实例
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        // 检查更新
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // 检查是否有新的版本可用
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // 提示用户更新应用
                (context as Activity).runOnUiThread {
                    // 显示更新提示对话框，提示用户更新应用
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage("There is a new version of app, do you want to update it?")
                    builder.setPositiveButton("ok") { _, _ ->
                        openAppStore(context)
                    }
                    builder.setNegativeButton("cancel") { _, _ ->
                    }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

    /**
     * Returns the installed package's version name, or null when the lookup throws
     * NameNotFoundException.
     */
    fun getVersionName(context: Context): String? {
        val packageManager = context.packageManager
        var versionName: String? = null

        try {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(
                context.packageName, 0);
            versionName = packageInfo.versionName;
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }

        return versionName;
    }

    // 在具体的Activity中打开应用商店
    fun openAppStore(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=${context.packageName}")
        // Tries the market: scheme first. When no installed app handles it, the same intent is
        // reused with the web address of the Play listing.
        if (intent.resolveActivity(context.packageManager) != null) {
            // 存在应用商，打开应用商店
            context.startActivity(intent)
        } else {
            // 不存在应用商店，打开Google Play商店
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            context.startActivity(intent)
        }
    }

    // 保存bitmap到相册
    fun saveBitmapToGallery(activity: Activity, bitmap: Bitmap): Uri?{
        // Inserts a pending image entry under Pictures, writes the bitmap as a JPEG at quality 70,
        // then clears the pending flag so other apps can read it. If the insert fails, nothing is
        // written and null is returned. RELATIVE_PATH and IS_PENDING belong to the API 29 media
        // store, and shareScreenshot calls this only from Q upward.
        var uri: Uri? = null
        var outputStream: OutputStream? = null
        // 图片名称+时间戳
        val title = "IMG_" + System.currentTimeMillis()
        // 创建存储图片相关信息
        val contentValues = ContentValues()
        val displayName = "$title.jpg"
        contentValues.apply {
            put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName)  // 设置图片名称
            put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")  // 设置图片类型
            put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES) // 保存的位置
            // 如果文件一直没有finish时，其他应用不能访问此图片，所有要设置成1
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        // 向媒体库插入一条数据
        uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // 通过uri获取一个输出流
        if (uri != null) {
            outputStream = activity.contentResolver.openOutputStream(uri)
        }
        outputStream?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it)
        }
        // Clearing first means the update changes only the pending flag, rather than rewriting the
        // name, type and path.
        contentValues.clear()
        // 如果文件一直没有finish时，其他应用不能访问此图片，所有要设置成0
        contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
        if (uri != null) {
            activity.contentResolver.update(uri, contentValues, null, null)
        }
        return uri
    }

    fun toSpannable(text: String): SpannableString {
        return SpannableString(text)
    }

    fun setStatusBarColor(activity: Activity, colorResId: Int) {
        AppLogger.log("setWindowStatusBarColor", "colorResId:$colorResId");
        // Any exception is printed and swallowed, so a missing colour resource does not crash the
        // caller. Steps done before the failure stay applied.
        try {
            // The decor view is painted white behind the content. The system-bar flag is added
            // before statusBarColor is set, since the window draws that colour only while the flag
            // is on.
            val window: Window = activity.window
            // 根据DecorView设置状态栏背景色
            window.decorView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            // 设置StatusBar颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(activity, colorResId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setStatusBarBackground(activity: Activity, colorResId: Int) {
        try {
            val window: Window = activity.window
            // 根据DecorView设置状态栏背景
            window.decorView.setBackgroundResource(colorResId)
            // The resource fills the decor view, and the status bar is made transparent so the
            // resource shows through behind it.
            window.statusBarColor = ContextCompat.getColor(activity, R.color.transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---- other names callers use for the members above ----

    fun setStatusBarImage(activity: Activity, colorResId: Int) = setStatusBarBackground(activity, colorResId)
    /**
     * Both names just wrap the text in a SpannableString with no spans added.
     */
    fun getDeviceNameSpan(text: String) = toSpannable(text)
    fun formatDeviceName(text: String) = toSpannable(text)

    /**
     * The status bar as the app starts: plain white, like the window background.
     */
    fun setupStatusBar(activity: Activity) = setStatusBarColor(activity, R.color.white)

    // 截图并分享
    fun shareScreenshot(activity: Activity) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd--HH:mm", Locale.getDefault())
        val title = activity.getString(R.string.app_name) + dateFormat.format(Date())

        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/*"

        val uri: Uri?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            // Below Q the older insertImage is used. It returns the new entry's URI as a string,
            // or null when the insert fails.
            uri = MediaStore.Images.Media.insertImage(
                activity.contentResolver,
                captureScreen(activity),
                title,
                title
            )?.let { Uri.parse(it) }
        else {
            val screen = captureScreen(activity)
            uri = saveBitmapToGallery(activity, screen!!)
        }
        // If storing failed, the extra is null and the chooser still opens.
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.app_name)))
    }

    /**
     * Renders the decor view through its drawing cache and crops off the top rect.top pixels,
     * which is the status bar height. Width and height come from the display size. For example, a
     * 1080×2400 display with a 63-pixel status bar gives a 1080×2337 bitmap. Throws if the drawing
     * cache is null.
     */
    private fun captureScreen(activity: Activity): Bitmap? {
        val view: View = activity.window.decorView
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bitmap: Bitmap? = view.drawingCache

        //得到状态栏高度
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val statusBarHeight = rect.top
        val windowManager: WindowManager = activity.windowManager
        val display: Display = windowManager.defaultDisplay
        val outMetrics = Point()
        display.getSize(outMetrics)
        val width = outMetrics.x
        val height = outMetrics.y
        return Bitmap.createBitmap(bitmap!!, 0, statusBarHeight, width, height - statusBarHeight)
    }
}
