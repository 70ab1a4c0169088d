/*
 * Runs repeated Bluetooth LE scans through the Nordic scanner compat library and tracks adapter
 * and location state in a shared ScanState. startScan checks readiness, sets isScanning and posts
 * message 301 to a main-looper Handler. From then on 301 and 302 alternate, starting and stopping
 * the scanner in rounds until stopScan clears the flag and both messages. Every result passes
 * through scanCallback, which logs manufacturer data for one device name, forwards the result to
 * the listener set with setCallback, and notifies ScanState. Broadcast receivers, active between
 * registerReceivers and unregisterReceivers, feed adapter and location changes into ScanState and
 * stop scanning when the adapter turns off.
 */
package com.renvofen.thermopro.ble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import ble.data.BlePermissionChecker
import no.nordicsemi.android.support.v18.scanner.ScanCallback as ScannerCallback
import com.renvofen.thermopro.ble.scan_data.ScanState
import com.renvofen.thermopro.myutils.AppLogger
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import ble.device.ThermoScanConfig

class MyBleScanManager(
    private val application: Application
) {

    /**
     * Only startScan sets this and only stopScan clears it; message 301 reads it, so a queued
     * round does nothing once scanning has been stopped.
     */
    var isScanning: Boolean = false
        private set

    /**
     * Seeded with the Bluetooth and location settings read once at construction; the receivers and
     * scan callbacks update it after that.
     */
    val scanState: ScanState = ScanState(
        BlePermissionChecker.isBluetoothEnabled(application),
        BlePermissionChecker.isLocationEnabled(application)
    )

    /**
     * When null, results still update scanState but reach no listener.
     */
    private var callback: ScanCallback? = null

    fun setCallback(callback: ScanCallback?) {
        this.callback = callback
    }

    /**
     * CALLBACK_TYPE_ALL_MATCHES reports every advertisement, not only the first sighting; scan
     * mode and hardware batching come from ThermoScanConfig.
     */
    val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ThermoScanConfig.scanSetting)
        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        .setUseHardwareBatchingIfSupported(ThermoScanConfig.isEnabled)
        .build()

    // 301 starts a scan round, 302 stops it after 15 s and schedules the next round
    private val scanHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // After 302 stops the scanner it posts 301 two seconds later, so each cycle lasts
                // about 17 s: 15 s scanning, then a 2 s pause.
                301 -> {
                    if (isScanning) {
                        try {
                            AppLogger.log("ScanMsg","301")
                            BluetoothLeScannerCompat.getScanner().startScan(
                                ThermoScanConfig.createScanFilters(),
                                scanSettings,
                                scanCallback
                            )
                        } catch (e: Exception) {
                            this.removeMessages(301)
                            this.removeMessages(302)
                            e.printStackTrace()
                        }
                        // Dropping any pending 302 before posting a new one keeps exactly one stop
                        // timer queued.
                        this.removeMessages(302)
                        this.sendEmptyMessageDelayed(302, 15000)
                    }
                }
                // This branch does not check isScanning; stopScan removes any pending 302, and the
                // 301 it posts checks the flag before scanning again.
                302 -> {
                    AppLogger.log("ScanMsg","302")
                    BluetoothLeScannerCompat.getScanner().stopScan(scanCallback)
                    this.removeMessages(301)
                    this.sendEmptyMessageDelayed(301,2000)
                }
            }


        }
    }


    private val scanCallback: ScannerCallback = object : ScannerCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val scanRecord = result.scanRecord
            // The device-name check only controls the log line; every result is still forwarded
            // below.
            if (scanRecord != null && result.device.name=="TP960R") {

                if(scanRecord.manufacturerSpecificData !=null){
                    val array:SparseArray<ByteArray>? =  scanRecord.manufacturerSpecificData
                    // Only the first manufacturer entry in the SparseArray is logged.
                    val bytes: ByteArray = array!!.valueAt(0)
                    var message = ""
                    for (i in bytes){
                        // Each byte is printed as two uppercase hex digits after a space, and
                        // negative bytes are shown unsigned: the bytes 10 and -1 give " 0A FF".
                        val s  = String.format("%02X", i)
                        message +=" "+s
                    }
                    AppLogger.log("onScanResult","mac:"+result.device.address+"  "+message)
                }else{
                    AppLogger.log("onScanResult","mac:"+result.device.address+"  "+"null")
                }
            }
            callback?.onScanResult(result)
            scanState.onResultReceived()
        }

        override fun onBatchScanResults(results: List<ScanResult>) {}

        // Only scanState is marked stopped here; isScanning and the queued handler messages are
        // left as they are.
        override fun onScanFailed(errorCode: Int) {
            scanState.stop()
        }
    }

    private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The current setting is read again rather than taken from the intent, so any provider
            // change refreshes ScanState.
            val locationEnabled = BlePermissionChecker.isLocationEnabled(context)
            scanState.onLocationChanged(locationEnabled)
        }
    }

    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra counts as STATE_OFF.
            val adapterState = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.STATE_OFF
            )
            val previousState = intent.getIntExtra(
                BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                BluetoothAdapter.STATE_OFF
            )

            when (adapterState) {
                BluetoothAdapter.STATE_ON -> scanState.onBluetoothOn()
                BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF -> {
                    // Shutdown runs once per power-off, on the first off-side state after an
                    // on-side one. For example, ON to TURNING_OFF stops scanning, and the
                    // following TURNING_OFF to OFF is skipped.
                    if (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF) {
                        stopScan()
                        scanState.onBluetoothOff()
                    }
                }
            }
        }
    }

    fun resetScanState() {
        scanState.reset()
    }

    /**
     * Both receivers are always registered here; unregisterReceivers undoes this registration.
     */
    fun registerReceivers() {
        application.registerReceiver(
            bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        application.registerReceiver(
            locationReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
    }

    fun startScan() {
        AppLogger.log("ScanMsg","startScan")
        // Calls while a scan is already active are ignored. On Android 12 (S) and later, location
        // readiness is not required.
        if (scanState.isBluetoothEnabled && !isScanning &&
            (scanState.isLocationReady() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        ) {
            scanState.start()
            isScanning = true
            this.scanHandler.removeMessages(301)
            // The first round starts one second after this call; removing 301 first keeps repeated
            // calls from queuing two rounds.
            this.scanHandler.sendEmptyMessageDelayed(301,1000)
        }
    }

    fun stopScan() {
        // The flag is cleared and both messages are removed, so no further round is scheduled; the
        // scanner is then told to stop, whether or not a round is running.
        isScanning = false
        AppLogger.log("ScanMsg","stopScan")
        this.scanHandler.removeMessages(301)
        this.scanHandler.removeMessages(302)
        scanState.stop()
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback)
    }


    fun unregisterReceivers() {
        application.unregisterReceiver(bluetoothReceiver)
        // The location receiver is removed only when BlePermissionChecker.isLocationRequired()
        // returns true.
        if (BlePermissionChecker.isLocationRequired()) {
            application.unregisterReceiver(locationReceiver)
        }
    }

    /**
     * Listener for every raw scan result, whatever the device name.
     */
    interface ScanCallback {

        fun onScanResult(scanResult: ScanResult)

    }


}
