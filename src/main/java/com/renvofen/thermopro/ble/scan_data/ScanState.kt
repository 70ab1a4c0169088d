/*
 * A LiveData that posts itself as its own value every time a scan or radio flag changes. Observers
 * therefore read the flags from the object they receive. Because postValue hands the value to the
 * main thread later, an observer sees the flags as they are at delivery, not as they were at the
 * call. Only onBluetoothOff is synchronized.
 */
package com.renvofen.thermopro.ble.scan_data

import androidx.lifecycle.LiveData

class ScanState(private var bluetoothEnabled: Boolean, private var locationEnabled: Boolean) : LiveData<ScanState>()  {

    private var scanningStarted: Boolean = false
    private var hasRecords: Boolean = false

    init {
        // The initial flags are published at construction, so a new observer gets a value without
        // waiting for a change.
        postValue(this)
    }

    @Synchronized
    fun onBluetoothOff() {
        bluetoothEnabled = false
        // Turning Bluetooth off also clears hasRecords, and onBluetoothOn does not set it back; it
        // becomes true again only on the next onResultReceived.
        hasRecords = false
        postValue(this)
    }

    fun onBluetoothOn() {
        this.bluetoothEnabled = true
        postValue(this)
    }

    val isBluetoothEnabled: Boolean get() {
        return bluetoothEnabled
    }

    fun isLocationReady(): Boolean {
        return locationEnabled
    }

    val isScanning: Boolean get() {
        return scanningStarted
    }

    fun onResultReceived() {
        this.hasRecords = true
        postValue(this)
    }

    /**
     * Re-posts the current state without changing any flag.
     */
    fun reset() {
        postValue(this)
    }

    fun start() {
        this.scanningStarted = true
        postValue(this)
    }

    fun stop() {
        this.scanningStarted = false
        postValue(this)
    }

    fun onLocationChanged(enabled: Boolean) {
        this.locationEnabled = enabled
        postValue(this)
    }

    override fun toString(): String {
        return "ScanState(scanningStarted=$scanningStarted, hasRecords=$hasRecords, bluetoothEnabled=$bluetoothEnabled, locationEnabled=$locationEnabled)"
    }
}
