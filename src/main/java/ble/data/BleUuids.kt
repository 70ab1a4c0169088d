package ble.data

import java.util.UUID

/**
 * Builds BLE service and characteristic UUIDs on the Bluetooth SIG base
 * pattern `0000XXXX-0000-1000-8000-00805F9B34FB`.
 */
object BleUuids {

    /** Build a 128-bit Bluetooth SIG UUID from a short UUID string. */
    fun buildUuid(shortCode16: String): UUID =
        UUID.fromString("0000$shortCode16-0000-1000-8000-00805F9B34FB")
}
