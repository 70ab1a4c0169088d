package ble.device

import ble.data.BleUuids
import java.util.UUID

/**
 * 服务 1850 的 UUID 集合
 */
class StandardUuidSet : BleUuidProvider {
    /**
     * Each read builds a new UUID.
     */
    override val serviceUuid: UUID get() = BleUuids.buildUuid("1850")
    override val writeUuid: UUID get() = BleUuids.buildUuid("2C01")
    override val notifyUuid: UUID get() = BleUuids.buildUuid("2C00")
}
