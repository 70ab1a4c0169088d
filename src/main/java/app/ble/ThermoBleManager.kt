/*
 * Keeps one BLE connection to a thermometer on top of the Nordic BleManager base class and turns
 * its notifications into updates of a shared DeviceData. The constructor picks a UUID set from the
 * device type. When the library connects, it calls isRequiredServiceSupported, which finds the
 * characteristics, and then initialize, which subscribes to the control characteristic. Each
 * notification is sent by device name to one of three parsers, and the result is passed to
 * stateListener. Writes go to the write characteristic. timeoutHandler clears a probe pair's
 * temperatures when scheduleTimeout is not called again within 10 seconds.
 */
package app.ble

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import ble.data.BleDataParser
import ble.data.BleUuids
import ble.data.ProBleDataParser
import ble.data.ReadingHandler
import ble.device.BleUuidProvider
import ble.device.StandardUuidSet
import ble.device.ThermoScanConfig
import ble.device.UuidSet1086
import ble.device.UuidSetFf
import ble.device.UuidSetFff
import app.device.DeviceData
import ble.service.ServiceUuids
import com.renvofen.thermopro.myutils.AppLogger
import java.util.Date
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.callback.DataSentCallback
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import listener.DeviceStateListener

class ThermoBleManager(
    application: Application,
    deviceData: DeviceData,
    deviceStateChangeListener: DeviceStateListener
) : BleManager(application) {

    /**
     * These stay null until isRequiredServiceSupported finds their service. A later connection
     * that lacks a service leaves the earlier references in place, unless resetState cleared them.
     */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var controlCharacteristic: BluetoothGattCharacteristic? = null
    private var notifyCharacteristic: BluetoothGattCharacteristic? = null
    private var auxCharacteristic: BluetoothGattCharacteristic? = null
    private var auxCharacteristicAlt: BluetoothGattCharacteristic? = null
    /**
     * Set by isRequiredServiceSupported() and true only when the write characteristic is writable
     * and the control characteristic exists. shouldClearCacheWhenDisconnected() returns its negation.
     */
    private var ready = false

    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set in init and replaced by connectDevice. handleNotification also replaces it with what two
     * of the parsers return.
     */
    lateinit var deviceData: DeviceData

    private var lastConnectTime: Date? = null
    private val stateListener: DeviceStateListener = deviceStateChangeListener
    /**
     * Emptied by clearPending, which resetState also calls.
     */
    private val pendingData = mutableListOf<Data>()

    @SuppressLint("HandlerLeak")
    private val queueHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // On message 11 the head of the list is dropped and the next entry, if there is one,
            // is written.
            if (msg.what == 11) {
                pendingData.removeAt(0)
                if (pendingData.size > 0) {
                    writeData(pendingData[0])
                }
            }
        }
    }

    // Resets the temperatures of a probe pair once its timeout message fires
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // msg.what is the probe index passed to scheduleTimeout. 0 clears temperatures 0 and
            // 1, 1 clears temperatures 2 and 3, and any other value returns without notifying the
            // listener.
            when (msg.what) {
                0 -> {
                    deviceData.deviceTemps[0] = -999.9
                    deviceData.deviceTemps[1] = -999.9
                }
                1 -> {
                    deviceData.deviceTemps[2] = -999.9
                    deviceData.deviceTemps[3] = -999.9
                }
                else -> return
            }
            stateListener.deviceChange(deviceData)
        }
    }

    private val writeCallback = DataSentCallback { device, data ->
        logWriteCallback(device, data)
    }

    private val notifyCallback = DataReceivedCallback { device, data ->
        logNotification(device, data)
    }

    /**
     * Passes this manager to the parsers along with the current deviceData.
     */
    private val notificationCallback = DataReceivedCallback { device, data ->
        handleNotification(this, device, data)
    }

    /**
     * deviceType 1 or 2 gives UuidSetFff, 3 or 4 gives UuidSetFf, and anything else, such as 0 or
     * 5, gives UuidSet1086. This reads the constructor parameter, so the set stays fixed even if
     * connectDevice later brings a target of another type.
     */
    private val protocol: BleUuidProvider = when (deviceData.deviceType) {
        1, 2 -> UuidSetFff()
        3, 4 -> UuidSetFf()
        else -> UuidSet1086()
    }
    private val serviceUuid = protocol.serviceUuid
    private val writeCharUuid = protocol.writeUuid
    /**
     * The control characteristic uses the protocol's notify UUID, and it is the one initialize
     * subscribes to.
     */
    private val controlCharUuid = protocol.notifyUuid
    /**
     * FF03 is the same for every protocol.
     */
    private val notifyCharUuid = BleUuids.buildUuid("FF03")
    private val standardUuids = StandardUuidSet()

    init {
        this.deviceData = deviceData
        val bluetoothManager =
            application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // getAdapter returns null on hardware without Bluetooth, and reconnectDevice checks for
        // that before using it.
        bluetoothAdapter = bluetoothManager.adapter
    }

    fun clearPending() {
        pendingData.clear()
    }

    @SuppressLint("MissingPermission")
    fun connectDevice(target: DeviceData) {
        AppLogger.info("connectDevice", "deviceData:$target")
        deviceData = target
        reconnectDevice()
    }

    fun disconnectDevice() {
        disconnect().enqueue()
    }

    /**
     * With the write characteristic cleared, writeData drops data until isRequiredServiceSupported
     * runs again. The notify and aux references are kept.
     */
    fun resetState() {
        BleDataParser.reset()
        writeCharacteristic = null
        controlCharacteristic = null
        clearPending()
    }

    /**
     * Reads the FF03 characteristic once, rather than subscribing to it, and hands the value to
     * parseVersion. It does nothing if that characteristic was not found.
     */
    fun enableNotifications() {
        notifyCharacteristic?.let {
            readCharacteristic(it).with { device, data -> parseVersion(this, device, data) }.enqueue()
        }
    }

    @SuppressLint("MissingPermission")
    fun reconnectDevice() {
        val now = Date()
        // Ignore attempts within 10 seconds of the previous one
        lastConnectTime?.let {
            // With an attempt at 0 ms, a call at 8000 ms or exactly 10000 ms returns, while one at
            // 10001 ms goes ahead.
            if (now.time - it.time <= 10000) return
        }
        lastConnectTime = now
        // lastConnectTime is already updated, so an attempt made without a device still blocks the
        // next one for 10 seconds.
        deviceData.device?.let { device ->
            val useCoded = bluetoothAdapter != null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                bluetoothAdapter!!.isLeCodedPhySupported &&
                !Build.BRAND.contains("google", ignoreCase = true)

            val connection = if (useCoded) {
                AppLogger.info("reconnectDevice", "use PHY_LE_CODED_MASK connect")
                connect(device).usePreferredPhy(2)
            } else {
                AppLogger.debug("reconnectDevice", "use normal connect")
                connect(device)
            }
            // Queued on the library's request queue, with the timeout taken from
            // ThermoScanConfig.scanTimeout.
            connection.timeout(ThermoScanConfig.scanTimeout).enqueue()
        }
    }

    fun scheduleTimeout(probe: Int) {
        // Removing the pending message restarts the 10-second countdown, so a pair is cleared only
        // after 10 seconds with no call for that probe.
        timeoutHandler.removeMessages(probe)
        timeoutHandler.sendEmptyMessageDelayed(probe, 10000L)
    }

    fun send(data: Data) {
        writeData(data)
    }

    override fun initialize() {
        // The library calls this only after isRequiredServiceSupported returns true, so
        // controlCharacteristic is set by then.
        setNotificationCallback(controlCharacteristic).with(notificationCallback)
        enableNotifications(controlCharacteristic).enqueue()
    }

    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        val svc: BluetoothGattService? = gatt.getService(serviceUuid)
        if (svc != null) {
            writeCharacteristic = svc.getCharacteristic(writeCharUuid)
            notifyCharacteristic = svc.getCharacteristic(notifyCharUuid)
            controlCharacteristic = svc.getCharacteristic(controlCharUuid)
        }
        val auxSvc: BluetoothGattService? = gatt.getService(ServiceUuids.serviceUuid)
        if (auxSvc != null) {
            auxCharacteristic = auxSvc.getCharacteristic(ServiceUuids.auxUuid)
            auxCharacteristicAlt = auxSvc.getCharacteristic(ServiceUuids.auxAltUuid)
        }
        // Only the PROPERTY_WRITE bit counts. A characteristic that offers just
        // PROPERTY_WRITE_NO_RESPONSE gives false, and then the connection is refused.
        val hasWrite = writeCharacteristic != null &&
            ((writeCharacteristic!!.properties and BluetoothGattCharacteristic.PROPERTY_WRITE) > 0)
        ready = hasWrite && controlCharacteristic != null
        return ready
    }

    /**
     * When the required characteristics were missing, the library clears the GATT cache on
     * disconnect, so services are discovered again next time.
     */
    override fun shouldClearCacheWhenDisconnected(): Boolean = !ready

    @SuppressLint("MissingPermission")
    fun writeData(data: Data) {
        val characteristic = writeCharacteristic ?: return
        AppLogger.verbose("write", "data:$data")
        // WRITE_TYPE_DEFAULT asks for a write with response, and writeCallback logs each completed
        // write.
        writeCharacteristic(characteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).with(writeCallback).enqueue()
    }

    private fun logWriteCallback(bluetoothDevice: BluetoothDevice, data: Data) {
        AppLogger.info("writeDataCallback", "data:$data")
    }

    private fun logNotification(bluetoothDevice: BluetoothDevice, data: Data) {
        AppLogger.info("notificationDataCallback", "data:$data")
    }

    private fun handleNotification(
        manager: ThermoBleManager,
        bluetoothDevice: BluetoothDevice,
        data: Data
    ) {
        AppLogger.info(
            "notificationDataCallback",
            "bluetoothDevice:$bluetoothDevice   data:$data"
        )
        // Names from entries 3 and 6 to 9 and from entries 5 and 10 to 12 replace deviceData with
        // the parser's result. Entries 13 and 14 dispatch without replacing it. Any other name
        // skips parsing, but the device is still marked connected and reported.
        when (deviceData.deviceName) {
            ThermoScanConfig.deviceNames[3],
            ThermoScanConfig.deviceNames[6],
            ThermoScanConfig.deviceNames[7],
            ThermoScanConfig.deviceNames[8],
            ThermoScanConfig.deviceNames[9] -> {
                deviceData = BleDataParser.onDataReceived(manager, deviceData, data)
            }
            ThermoScanConfig.deviceNames[5],
            ThermoScanConfig.deviceNames[11],
            ThermoScanConfig.deviceNames[10],
            ThermoScanConfig.deviceNames[12] -> {
                deviceData = ProBleDataParser.onDataReceived(manager, deviceData, data)
            }
            ThermoScanConfig.deviceNames[13],
            ThermoScanConfig.deviceNames[14] -> {
                ReadingHandler.dispatch(manager, deviceData, data)
            }
        }
        deviceData.isConnect = true
        stateListener.deviceChange(deviceData)
    }

    private fun parseVersion(
        manager: ThermoBleManager,
        device: BluetoothDevice,
        data: Data
    ) {
        // "V1.2.3" becomes "1.2.3", then 1 + 2×0.1 + 3×0.01 = 1.23. Parts after the third are
        // ignored, and fewer than three parts leaves the version unchanged and sends no update.
        var version = data.getStringValue(0)
        version = version?.replace("V", "")
        val parts = version?.split(".")
        if (parts != null && parts.size >= 3) {
            val value = parts[0].toInt() + parts[1].toInt() * 0.1 + parts[2].toInt() * 0.01
            manager.deviceData.deviceVersion = value
            stateListener.deviceChange(manager.deviceData)
        }
    }
}
