/*
 * Callbacks for a thermometer's BLE link coming up or being lost, keyed by the device id string.
 */
package app.listener

/**
 * Told when a thermometer's BLE link comes up or is lost, by device id.
 */
interface DeviceConnectionListener {
    fun onDeviceConnected(deviceId: String)

    fun onDeviceDisconnect(deviceId: String, reason: Int)
}
