/*
 * Holds fixed scan settings for the listed thermometer devices and builds name-based scan filters
 * from deviceNames. Both alternateNames and createScanFilters pick entries by array position, so
 * inserting or reordering names in deviceNames changes which names they select.
 */
package ble.device

import android.os.Build
import no.nordicsemi.android.support.v18.scanner.ScanFilter

/**
 * 设备扫描配置
 */
object ThermoScanConfig {
    val isEnabled: Boolean = false

    val deviceNames: Array<String> = arrayOf(
        "Thermopro", "TP901", "TP902", "TP960R", "SmartBBQ", "TP962R", "I61", "TP970R", "TP960W",
        "I61W", "TP971R", "TP972R", "TP963", "TP971S", "TP972S"
    )

    // deviceNames 中的 TP960W 与 I61W
    val alternateNames: Array<String> = arrayOf(deviceNames[8], deviceNames[9])

    // DFU 模式下的设备名称
    private val dfuNames: Array<String> = arrayOf(
        "YKE-C2-DFU",
        "YKE-D4-DFU",
        "YKE-B-DFU",
        "YKE-E4-DFU"
    )

    private val retryCount: Int = 3

    val scanTimeout: Long = 10000L

    private val retryDelay: Long = 500L

    private val bufferSize: Int = 200

    val scanSetting: Int = 1

    /**
     * 创建按设备名称匹配的扫描过滤器
     */
    fun createScanFilters(): List<ScanFilter> {
        val filters = mutableListOf<ScanFilter>()

        // Android 13 及以上不使用过滤器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Callers get a new empty list here, never null.
            return filters
        }

        // 序号 3 以及 5 之后的设备名称，I61W 除外
        deviceNames.forEachIndexed { index, name ->
            if (index == 3 || (index > 4 && index != 9)) {
                // With the 15 names listed, this adds 10 filters: index 3, then indices 5 through
                // 14 except 9.
                filters.add(ScanFilter.Builder().setDeviceName(name).build())
            }
        }

        return filters
    }
}
