/*
 * Fixed UUIDs for an auxiliary service and two of its characteristics. Each is built once, from a
 * short id, through BleUuids.buildUuid.
 */
package ble.service

import ble.data.BleUuids
import java.util.UUID

/**
 * The optional auxiliary service and its two characteristics.
 */
object ServiceUuids {
    val serviceUuid: UUID = BleUuids.buildUuid("FFE0")
    val auxUuid: UUID = BleUuids.buildUuid("FFE1")
    val auxAltUuid: UUID = BleUuids.buildUuid("FFE2")
}
