/*
 * Lists scanned devices. The constructor takes the initial list and a listener. setupView builds a
 * ScanDeviceAdapter over that list and forwards a tapped device to onDeviceSelected without
 * closing the dialog. updateDevices passes a new list to the adapter. The close icon calls onClose
 * and then dismisses.
 */
package com.renvofen.thermopro.activity.dialog

import android.view.View
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.adapter.ScanDeviceAdapter
import com.renvofen.thermopro.databinding.DialogScanDeviceBinding
import app.device.DeviceData

class ScanDeviceDialog(private val data: ArrayList<DeviceData>, private val onAllListener: DeviceSelectListener) : BaseDialogFragment(),
    View.OnClickListener {

    interface DeviceSelectListener {
        fun onDeviceSelected(deviceData: DeviceData)

        fun onClose()
    }

    private var binding: DialogScanDeviceBinding? = null
    /**
     * Null until setupView, so updateDevices called earlier does nothing through the safe call.
     */
    private var adapter: ScanDeviceAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_scan_device
    }

    override fun setupView(view: View) {
        binding = DialogScanDeviceBinding.bind(view).apply {
            ivClose.setOnClickListener(this@ScanDeviceDialog)

            // 初始化适配器
            adapter = ScanDeviceAdapter(data, object : ScanDeviceAdapter.OnDeviceClickListener {
                override fun onDeviceClick(deviceData: DeviceData) {
                    // The dialog stays open after a selection; closing is left to the listener or
                    // the close icon.
                    onAllListener.onDeviceSelected(deviceData)
                }
            })

            // 设置RecyclerView
            rvDevices.adapter = adapter
        }
    }

    private fun getBinding(): DialogScanDeviceBinding {
        return binding!!
    }

    fun updateDevices(data: ArrayList<DeviceData>) {
        // showsDialog is true when the fragment runs as a dialog; the adapter must also exist for
        // the data to be passed on.
        if (showsDialog) {
            adapter?.setData(data)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only ivClose is registered with this click listener, so this is the only branch that
            // can be reached.
            R.id.iv_close -> {
                onAllListener.onClose()
                dismiss() // 取消按钮，关闭对话框
            }
        }
    }

}
