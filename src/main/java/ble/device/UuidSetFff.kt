/*
 * Every getter read creates a new UUID: the service is parsed from a full string, while write and
 * notify are built from FFF2 and FFF1.
 */
package ble.device

import ble.data.BleUuids
import java.util.UUID

/**
 * FFF1/FFF2 特征的 UUID 集合
 */
class UuidSetFff : BleUuidProvider {
    override val serviceUuid: UUID get() = UUID.fromString("0B863E05-BA64-4F7A-922D-007FD52DCAA9")
    override val writeUuid: UUID get() = BleUuids.buildUuid("FFF2")
    override val notifyUuid: UUID get() = BleUuids.buildUuid("FFF1")
}
