package com.renvofen.thermopro.ble.scan_data

import androidx.lifecycle.LiveData

/**
 * The LiveData value is this object itself; each mutator posts this again so observers re-read
 * every flag.
 */
class ScanState(private var bluetoothEnabled: Boolean, private var locationEnabled: Boolean) : LiveData<ScanState>()  {

    private var scanningStarted: Boolean = false
    private var hasRecords: Boolean = false

    init {
        // Posting from the constructor gives observers a value as soon as they attach.
        postValue(this)
    }

    /**
     * Resets only bluetoothEnabled and hasRecords; locationEnabled and scanningStarted keep their
     * values.
     */
    @Synchronized
    fun clear() {
        bluetoothEnabled = false
        hasRecords = false
        postValue(this)
    }

    fun setBluetoothEnabled() {
        this.bluetoothEnabled = true
        postValue(this)
    }

    fun getBluetoothEnabled(): Boolean {
        return bluetoothEnabled
    }

    fun getLocationEnabled(): Boolean {
        return locationEnabled
    }

    fun getScanningStarted(): Boolean {
        return scanningStarted
    }

    fun setHasRecords() {
        this.hasRecords = true
        postValue(this)
    }

    /**
     * Re-notifies observers without changing any flag.
     */
    fun refresh() {
        postValue(this)
    }

    fun setScanningStarted() {
        this.scanningStarted = true
        postValue(this)
    }

    fun clearScanningStarted() {
        this.scanningStarted = false
        postValue(this)
    }

    fun setLocationEnabled(enabled: Boolean) {
        this.locationEnabled = enabled
        postValue(this)
    }

    override fun toString(): String {
        return "ScanState(scanningStarted=$scanningStarted, hasRecords=$hasRecords, bluetoothEnabled=$bluetoothEnabled, locationEnabled=$locationEnabled)"
    }
}
