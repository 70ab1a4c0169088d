/*
 * Supplies service, write and notify UUIDs that share one base and differ only in the first group,
 * ending 0, 2 and 1.
 */
package ble.device

import java.util.UUID

/**
 * 1086 系列设备的 UUID 集合
 */
class UuidSet1086 : BleUuidProvider {
    override val serviceUuid: UUID get() = UUID.fromString("1086FFF0-3343-4817-8BB2-B32206336CE8")
    override val writeUuid: UUID get() = UUID.fromString("1086FFF2-3343-4817-8BB2-B32206336CE8")
    override val notifyUuid: UUID get() = UUID.fromString("1086FFF1-3343-4817-8BB2-B32206336CE8")
}
