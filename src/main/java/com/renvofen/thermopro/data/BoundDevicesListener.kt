/*
 * Callback contract delivering the current device's data, or a list of bound devices' data.
 */
package com.renvofen.thermopro.data

import app.device.DeviceData

interface BoundDevicesListener {
    fun curDeviceTimerRun(deviceData: DeviceData)
    fun boundDevicesTimerRun(devices: ArrayList<DeviceData>)
}
