/*
 * Answers the checks needed before BLE use: adapter on, scan and connect permissions granted,
 * location services on, fine location granted, plus two preference flags. Every method is
 * stateless and reads system state or SharedPreferences on each call.
 */
package ble.data

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.ContextCompat

object BlePermissionChecker {

    /**
     * 检查蓝牙是否开启
     */
    fun isBluetoothEnabled(application: Application): Boolean {
        // The adapter is null on hardware without Bluetooth, which makes this return false.
        val bluetoothAdapter = (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }

    /**
     * 检查是否有BLE权限
     */
    fun hasBluetoothPermissions(context: Context): Boolean {
        // Both runtime permissions must be granted; either one alone gives false.
        val hasScan = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        val hasConnect = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        return hasScan && hasConnect
    }

    /**
     * 检查位置是否开启
     */
    fun isLocationEnabled(context: Context): Boolean {
        // isLocationRequired always returns true, so the system setting is always read.
        if (!isLocationRequired()) return true

        val mode = try {
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting is treated as location off.
            Settings.Secure.LOCATION_MODE_OFF
        }
        return mode != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * 检查是否有精确位置权限
     */
    fun hasFineLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 获取位置是否不需要的用户偏好
     */
    fun isLocationNotRequired(activity: Activity): Boolean {
        // getPreferences is scoped to this activity, so the flag is only seen from the activity
        // that wrote it. With no stored value, the default is isLocationRequired(), which is true.
        return activity.getPreferences(Context.MODE_PRIVATE)
            .getBoolean("location_not_required", isLocationRequired())
    }

    /**
     * 是否要求开启位置才能使用蓝牙
     */
    fun isLocationRequired(): Boolean {
        return true
    }

    /**
     * 标记已请求过权限
     */
    fun markPermissionRequested(activity: Activity) {
        val preferences = activity.getPreferences(Context.MODE_PRIVATE)
        // apply() writes in the background: the flag is visible in memory at once but may not be
        // on disk yet.
        preferences.edit().putBoolean("permission_requested", true).apply()
    }
}
