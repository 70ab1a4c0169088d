/*
 * A LiveData type that publishes a nullable list of discovered Bluetooth devices.
 */
package com.renvofen.thermopro.ble.scan_data

import androidx.lifecycle.LiveData

class DevicesLiveData : LiveData<List<DiscoveredBluetoothDevice?>?>() {

    private val devices = ArrayList<DiscoveredBluetoothDevice?>()

}
