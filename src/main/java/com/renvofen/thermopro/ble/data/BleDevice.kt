package com.renvofen.thermopro.ble.data

/**
 * The scanned device a legacy DeviceBean was stored with (Hawk's old device list).
 */
data class BleDevice(
    var name: String? = null,
    var address: String = "",
)
