/*
 * Holds one device's displayed state: name and address, an optional BLE handle, readings and
 * target temperatures as strings, and integer battery, signal and probe status fields.
 */
package com.renvofen.thermopro.bean

import com.renvofen.thermopro.ble.data.BleDevice

/**
 * Only name, address and humidityNum must be passed. Battery level and probe statuses start at -1
 * and signal at 100. Equality and hashCode cover every constructor property, including mutable
 * ones, so they change when a field is updated.
 */
data class DeviceBean(
    var name: String?, var address: String, var temperatureNUm: String = "",
    var humidityNum: String,
    val bleDevice: BleDevice?=null,
    var heatIndex: String = "",
    var tempNum1: String = "",
    var tempNum2: String = "",
    var tempNum3: String = "",
    var tempNum4: String = "",
    var ambientNum: String = "",
    var ambientHighNum: String = "",
    var ambientLowNum: String = "",
    var batteryLevel: Int = -1,
    var signalLevel: Int = 100,
    var probeStatus1: Int = -1,
    var probeStatus2: Int = -1,
    //设备类型
    val deviceType: Int=3,

    var targetTemp1: String = "",
    var targetTemp2: String = "",
    var needTime1: String = "-- H:-- M:-- S", // 预计剩余时间
    var needTime2: String = "-- H:-- M:-- S", // 预计剩余时间
    var needTime3: String = "-- H:-- M:-- S", // 预计剩余时间
    var needTime4: String = "-- H:-- M:-- S" // 预计剩余时间
) {

}
