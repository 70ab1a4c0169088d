package app.callback

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.observer.ConnectionObserver

/**
 * The BLE library's connection observer under the app's own method names.
 */
interface BleConnectionCallback : ConnectionObserver {
    fun onConnecting(device: BluetoothDevice)

    fun onConnected(device: BluetoothDevice)

    fun onFailedToConnect(device: BluetoothDevice, reason: Int)

    fun onDisconnecting(device: BluetoothDevice)

    fun onDisconnected(device: BluetoothDevice, reason: Int)

    override fun onDeviceConnecting(device: BluetoothDevice) = onConnecting(device)

    override fun onDeviceConnected(device: BluetoothDevice) = onConnected(device)

    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) =
        onFailedToConnect(device, reason)

    override fun onDeviceDisconnecting(device: BluetoothDevice) = onDisconnecting(device)

    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) =
        onDisconnected(device, reason)
}
