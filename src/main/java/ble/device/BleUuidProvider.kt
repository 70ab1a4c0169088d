/*
 * Lets BLE code take a device family's service, write and notify UUIDs from one object.
 */
package ble.device

import java.util.UUID

/**
 * The GATT service of a device family and its write and notify characteristics.
 */
interface BleUuidProvider {
    val serviceUuid: UUID
    val writeUuid: UUID
    val notifyUuid: UUID
}
