// Stand-in for a BLE cooking thermometer (a device), on Robolectric's Bluetooth shadows; test class path only.
package stubs.thermometer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Stands in for a BLE cooking thermometer under Robolectric's Bluetooth shadows.
 *
 * It advertises [name] from [address], accepts a GATT connection with service
 * 93bb7cab-eb14-c5a9-2354-a24f4df9330f (FF02 write, FF01 notify, FF03 firmware version), records
 * every command written to FF02 (each write is answered with success), sends the notifications
 * its caller asks for and can drop the link. Readings: °C + 30 (or °F + 54) as uint16 little
 * endian, 0xFFFF for no reading; battery in millivolts.
 */
class StandInThermometer(val name: String, val address: String) {

    val commands = mutableListOf<ByteArray>()
    var batteryMillivolts = 3000
    var gatt: BluetoothGatt? = null
        private set

    private val adapter = BluetoothAdapter.getDefaultAdapter()
    val device = adapter.getRemoteDevice(address)

    private val service = BluetoothGattService(
        UUID.fromString("93bb7cab-eb14-c5a9-2354-a24f4df9330f"), BluetoothGattService.SERVICE_TYPE_PRIMARY
    )
    private val writeChar = object : BluetoothGattCharacteristic(
        uuid("FF02"),
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE
    ) {
        override fun setValue(value: ByteArray?): Boolean {
            value?.let { commands.add(it.clone()) }
            return super.setValue(value)
        }
    }
    private val notifyChar = BluetoothGattCharacteristic(
        uuid("FF01"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
    )
    private val versionChar = BluetoothGattCharacteristic(
        uuid("FF03"), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ
    )

    init {
        notifyChar.addDescriptor(
            BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE)
        )
        versionChar.setValue("V1.2.3")
        service.addCharacteristic(writeChar)
        service.addCharacteristic(notifyChar)
        service.addCharacteristic(versionChar)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { newGatt ->
            gatt = newGatt
            shadowOf(newGatt).addDiscoverableService(service)
            shadowOf(newGatt).allowCharacteristicNotification(notifyChar)
            Handler(Looper.getMainLooper()).post { shadowOf(newGatt).notifyConnection(address) }
        }
    }

    /** Shows up in the current scan and in every scan started later. */
    fun advertise(rssi: Int = -60) {
        val nameBytes = name.toByteArray()
        val record = byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes +
            byteArrayOf(3, 0xFF.toByte(), 0x01, 0x02)
        val result = ScanResult(device, ScanRecord.parseFromBytes(record), rssi, System.nanoTime())
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(result)
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /** Sends raw bytes on FF01. */
    fun sendNotification(vararg bytes: Int) {
        val value = ByteArray(bytes.size) { bytes[it].toByte() }
        notifyChar.setValue(value)
        shadowOf(gatt!!).gattCallback.onCharacteristicChanged(gatt!!, notifyChar, value)
    }

    /** 01 t0 battery t1: the reading of a single-probe thermometer, °C. */
    fun sendReading(t0: Double?, t1: Double?) =
        sendNotification(0x01, *temp(t0, 30), *word(batteryMillivolts), *temp(t1, 30))

    /** 10 probe t0 battery t1: the reading of one probe of a multi-probe thermometer, °C. */
    fun sendProbeReading(probe: Int, t0: Double?, t1: Double?) =
        sendNotification(0x10, probe, *temp(t0, 30), *word(batteryMillivolts), *temp(t1, 30))

    /** 20 probe core battery s1 s2 s3: core as uint16, the three sensors as float32, °F. */
    fun sendSensorReading(probe: Int, core: Double?, s1: Double, s2: Double, s3: Double) =
        sendNotification(0x20, probe, *temp(core, 54), *word(batteryMillivolts), *float(s1), *float(s2), *float(s3))

    /** 16 level: the battery level of the thermometer itself. */
    fun sendBatteryLevel(level: Int) = sendNotification(0x16, level)

    /** Ends the link from the thermometer's side. */
    fun dropConnection() {
        shadowOf(gatt!!).notifyDisconnection(address)
    }

    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805F9B34FB")

    private fun word(value: Int) = intArrayOf(value and 0xFF, (value shr 8) and 0xFF)

    private fun temp(value: Double?, offset: Int) =
        if (value == null) intArrayOf(0xFF, 0xFF) else word(Math.round(value + offset).toInt())

    private fun float(value: Double): IntArray {
        val bits = java.lang.Float.floatToIntBits((value + 54).toFloat())
        return intArrayOf(bits and 0xFF, (bits shr 8) and 0xFF, (bits shr 16) and 0xFF, (bits ushr 24) and 0xFF)
    }
}
