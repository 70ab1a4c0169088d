/*
 * A Parcelable record of one Bluetooth device found by a scan. It carries the device, its scan
 * result, a name, two flag ints and the signal strength. Instances can only be built from a
 * Parcel: CREATOR calls the private constructor, and init reads the fields in exactly the order
 * writeToParcel writes them. Two instances are equal when their device hardware addresses match.
 */
package com.renvofen.thermopro.ble.scan_data

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import no.nordicsemi.android.support.v18.scanner.ScanResult

class DiscoveredBluetoothDevice private constructor(parcel: Parcel) : Parcelable {
    private val device: BluetoothDevice
    private var name: String? = null
    private var scanResult: ScanResult? = null
    private var flagsA: Int
    private var flagsB: Int
    /**
     * The initializer runs before init, so this value is always replaced by the int read from the
     * parcel.
     */
    private var rssi: Int = -0x80

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredBluetoothDevice> = object : Parcelable.Creator<DiscoveredBluetoothDevice> {
            override fun createFromParcel(source: Parcel): DiscoveredBluetoothDevice {
                return DiscoveredBluetoothDevice(source)
            }

            override fun newArray(size: Int): Array<DiscoveredBluetoothDevice?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The read order must match writeToParcel: device, scan result, name, flagsA, flagsB, rssi. A
     * parcel without a device fails here on the !! with a NullPointerException.
     */
    init {
        val parcelable = parcel.readParcelable<Parcelable>(BluetoothDevice::class.java.classLoader)
        device = parcelable!! as BluetoothDevice
        scanResult = parcel.readParcelable<Parcelable>(ScanResult::class.java.classLoader) as ScanResult?
        name = parcel.readString()
        flagsA = parcel.readInt()
        flagsB = parcel.readInt()
        rssi = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality is by hardware address, so two scan records of the same device compare equal even
     * when their name or rssi differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DiscoveredBluetoothDevice) {
            return device.address == other.device.address
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return device.hashCode()
    }

    /**
     * Any change to this order must also be made in init, or the fields come back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(device, flags)
        parcel.writeParcelable(scanResult, flags)
        parcel.writeString(name)
        parcel.writeInt(flagsA)
        parcel.writeInt(flagsB)
        parcel.writeInt(rssi)
    }
}
