/*
 * Holds private state for firmware updates: the application context, the callback given by its
 * creator, a new DfuHandler, three fixed voltage values and an MTU of 247.
 */
package app.ble

import android.app.Application
import android.content.Context
import app.listener.DfuDeviceCallback

class DfuController(
    application: Application,
    dfuDeviceCallback: DfuDeviceCallback
) {

    private val context: Context = application
    private val dfuCallback: DfuDeviceCallback = dfuDeviceCallback
    private val voltages = doubleArrayOf(2.2, 1.0, 1.2)
    private val dfuHandler = com.renvofen.thermopro.ble.dfu.DfuHandler()
    private val mtu = 247
}
