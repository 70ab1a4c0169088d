/*
 * Pairs a full service UUID with write and notify UUIDs that BleUuids.buildUuid builds from the
 * short codes FF02 and FF01.
 */
package ble.device

import ble.data.BleUuids
import java.util.UUID

/**
 * FF01/FF02 特征的 UUID 集合
 */
class UuidSetFf : BleUuidProvider {
    override val serviceUuid: UUID get() = UUID.fromString("93bb7cab-eb14-c5a9-2354-a24f4df9330f")
    override val writeUuid: UUID get() = BleUuids.buildUuid("FF02")
    override val notifyUuid: UUID get() = BleUuids.buildUuid("FF01")
}
