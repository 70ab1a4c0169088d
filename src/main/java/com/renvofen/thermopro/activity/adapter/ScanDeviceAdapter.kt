/*
 * Shows scanned devices in a RecyclerView as three groups: top, middle and bottom. updateList
 * stores copies of the given list and sorts each one into a single group. onBindViewHolder reads
 * the adapter position as top items first, then middle, then bottom, and picks a layout, image and
 * name for each group. Every clickable view hands the group's DeviceData to OnDeviceClickListener.
 * Both the constructor and setData go through updateList, which skips the rebuild when the device
 * ids are unchanged.
 */
package com.renvofen.thermopro.activity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.device.DeviceData
import ble.device.ThermoScanConfig
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.ItemScanDeviceBinding
import com.renvofen.thermopro.myutils.OtherUtils

/**
 * The listener gets the adapter's own copies, taken from the grouped lists, not the items of the
 * list passed in.
 */
class ScanDeviceAdapter(data: ArrayList<DeviceData>, private val scanDeviceOnClickListener: OnDeviceClickListener) :
    RecyclerView.Adapter<ScanDeviceAdapter.ViewHolder>() {

    /**
     * Copies in source order; its size is the item count and the basis for the unchanged-ids
     * check.
     */
    private val allDevices = ArrayList<DeviceData>()
    /**
     * Devices of type 3 or 4 whose deviceProCount is exactly 1; shown first, with the pro or
     * single layout.
     */
    private val topDevices = ArrayList<DeviceData>()
    /**
     * Devices of type 3 or 4 with any other deviceProCount; shown after the top group, with the
     * booster layout.
     */
    private val middleDevices = ArrayList<DeviceData>()
    /**
     * Every other deviceType; shown last, with a type icon and the raw device name.
     */
    private val bottomDevices = ArrayList<DeviceData>()

    init {
        // allDevices starts empty, so a non-empty list always builds here; an empty one returns at
        // the size check with nothing to notify.
        updateList(data)
    }

    /**
     * Only bottom-group items reach this. Types 21 and 22 reuse the 901 and 902 icons, 14 and 15
     * reuse 920 and 930, and any unlisted type gets the tp25 icon.
     */
    private fun getIconResource(type: Int): Int {
        return when (type) {
            1 -> R.mipmap.tp901_small
            2 -> R.mipmap.tp902_small
            4 -> R.mipmap.tp920_small
            5 -> R.mipmap.tp930_small
            10 -> R.mipmap.tp25_small
            21, 22 -> {
                if (type == 21) R.mipmap.tp901_small else R.mipmap.tp902_small
            }
            14 -> R.mipmap.tp920_small
            15 -> R.mipmap.tp930_small
            else -> R.mipmap.tp25_small
        }
    }

    /**
     * Locks on the adapter, so two setData calls can't interleave their clearing and refilling.
     */
    @Synchronized
    private fun updateList(sourceList: ArrayList<DeviceData>) {
        // Only deviceId is compared, index by index. [A,B] against [A,B] returns early, even if
        // names, types or pro counts changed. [A,B] against [B,A] rebuilds.
        if (allDevices.size == sourceList.size) {
            var isSame = true
            for (i in allDevices.indices) {
                if (allDevices[i].deviceId != sourceList[i].deviceId) {
                    isSame = false
                    break
                }
            }
            if (isSame) {
                return
            }
        }

        // Stores copy() of each source item, so the groups and click callbacks hold these and not
        // the caller's objects.
        allDevices.clear()
        for (deviceData in sourceList) {
            allDevices.add(deviceData.copy())
        }

        // Each device lands in exactly one group. The three sizes therefore add up to
        // allDevices.size, which getItemCount and the position mapping rely on.
        topDevices.clear()
        middleDevices.clear()
        bottomDevices.clear()

        for (device in allDevices) {
            if (device.deviceType == 3 || device.deviceType == 4) {
                if (device.deviceProCount == 1) topDevices.add(device) else middleDevices.add(
                    device
                )
            } else {
                bottomDevices.add(device)
            }
        }
        // A full refresh, because a rebuild can move any item between groups.
        notifyDataSetChanged()
    }

    fun setData(data: ArrayList<DeviceData>) {
        updateList(data)
    }

    inner class ViewHolder(val binding: ItemScanDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemScanDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Example with 2 top, 3 middle and 4 bottom devices: positions 0–1 are top, 2–4 are middle at
     * indices 0–2, and 5–8 are bottom at indices 0–3.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var position = position
        // Top group; position is used unchanged as the topDevices index.
        if (position < topDevices.size) {
            // Holders are recycled across groups, so each branch sets the visibility of
            // ivTypeIcon, layoutPro, ivSingle and layoutBooster itself.
            holder.binding.ivTypeIcon.visibility = View.GONE

            // 顶部设备逻辑
            if (topDevices[position].deviceName == ThermoScanConfig.deviceNames[10]
                || topDevices[position].deviceName == ThermoScanConfig.deviceNames[11]
                || topDevices[position].deviceName == ThermoScanConfig.deviceNames[13]
                || topDevices[position].deviceName == ThermoScanConfig.deviceNames[14]) {
                // The names at deviceNames 10, 11, 13 and 14 show one image instead of the
                // probe-and-box pair. Names 10 and 13 get the 970 image and name; 11 and 14 get
                // the 972 ones.
                holder.binding.layoutPro.visibility = View.GONE
                holder.binding.ivSingle.visibility = View.VISIBLE
                if (topDevices[position].deviceName == ThermoScanConfig.deviceNames[10] || topDevices[position].deviceName == ThermoScanConfig.deviceNames[13]) {
                    holder.binding.ivSingle.setImageResource(R.mipmap.tp971r_in)
                    holder.binding.tvName.text = holder.binding.root.context.getString(R.string.app_name_970)
                } else {
                    holder.binding.ivSingle.setImageResource(R.mipmap.tp972)
                    holder.binding.tvName.text = holder.binding.root.context.getString(R.string.app_name_972)
                }
            } else if (topDevices[position].deviceName == ThermoScanConfig.deviceNames[6]
                || topDevices[position].deviceName == ThermoScanConfig.deviceNames[9]) { // i61
                // The names at deviceNames 6 and 9 also use the single image, with the generic app
                // name.
                holder.binding.layoutPro.visibility = View.GONE
                holder.binding.ivSingle.visibility = View.VISIBLE
                holder.binding.tvName.text = holder.binding.root.context.getString(R.string.app_name)
                if (topDevices[position].deviceName == ThermoScanConfig.deviceNames[6]) {
                    holder.binding.ivSingle.setImageResource(R.mipmap.i61)
                } else {
                    holder.binding.ivSingle.setImageResource(R.mipmap.i61_w)
                }
            } else {
                // Any other top name shows the probe-and-box layout, with images chosen by
                // deviceNames 7, 8 or neither.
                var deviceNameStr = ""
                if (topDevices[position].deviceName == ThermoScanConfig.deviceNames[7]) {
                    holder.binding.ivProbe.setImageResource(R.mipmap.tp970_pro)
                    holder.binding.ivBox.setImageResource(R.mipmap.tp970_box)
                    deviceNameStr = holder.binding.root.context.getString(R.string.app_name_970)
                } else if (topDevices[position].deviceName == ThermoScanConfig.deviceNames[8]) { // tp962pro
                    holder.binding.ivProbe.setImageResource(R.mipmap.tp962pro_white)
                    holder.binding.ivBox.setImageResource(R.mipmap.tp960_box)
                    deviceNameStr = holder.binding.root.context.getString(R.string.app_name)
                } else { // normal name
                    holder.binding.ivProbe.setImageResource(R.mipmap.tp960pro_single)
                    holder.binding.ivBox.setImageResource(R.mipmap.tp960_box)
                    deviceNameStr = holder.binding.root.context.getString(R.string.app_name)
                }
                holder.binding.tvName.text = OtherUtils.toSpannable(deviceNameStr)
                holder.binding.layoutPro.visibility = View.VISIBLE
                holder.binding.ivSingle.visibility = View.GONE
            }
            // Hidden here because the holder may last have shown a middle-group item.
            holder.binding.layoutBooster.visibility = View.GONE

            // Each listener looks up topDevices[position] at click time. Unlike the other three
            // listeners, this one has no try, so a failed lookup or listener error is not caught.
            holder.binding.layoutItem.setOnClickListener { view ->
                scanDeviceOnClickListener.onDeviceClick(
                    topDevices[position]
                )
            }
            // An exception from the lookup or from the listener is shown as a long Toast with its
            // message.
            holder.binding.tvName.setOnClickListener { view: View? ->
                try {
                    scanDeviceOnClickListener.onDeviceClick(topDevices[position])
                } catch (e: Exception) {
                    Toast.makeText(holder.binding.root.context, e.message, Toast.LENGTH_LONG)
                        .show()
                }
            }
            holder.binding.layoutPro.setOnClickListener { view: View? ->
                try {
                    scanDeviceOnClickListener.onDeviceClick(topDevices[position])
                } catch (e: Exception) {
                    Toast.makeText(holder.binding.root.context, e.message, Toast.LENGTH_LONG)
                        .show()
                }
            }
            holder.binding.ivSingle.setOnClickListener { view ->
                try {
                    scanDeviceOnClickListener.onDeviceClick(
                        topDevices[position]
                    )
                } catch (e: Exception) {
                    Toast.makeText(holder.binding.root.context, e.message, Toast.LENGTH_LONG)
                        .show()
                }
            }
        } else if (position >= topDevices.size + middleDevices.size) {
            // Bottom group: only the type icon row is shown.
            holder.binding.ivTypeIcon.visibility = View.VISIBLE
            holder.binding.layoutPro.visibility = View.GONE
            holder.binding.ivSingle.visibility = View.GONE
            holder.binding.layoutBooster.visibility = View.GONE

            // Turns the adapter position into a bottomDevices index; with 2 top and 3 middle
            // devices, position 6 becomes 1.
            position = position - topDevices.size - middleDevices.size
            // The listeners below capture this object, so a click delivers it even if the lists
            // are rebuilt before a rebind.
            val deviceData = bottomDevices[position]
            holder.binding.tvName.text = deviceData.deviceName
            holder.binding.ivTypeIcon.setImageResource(getIconResource(deviceData.deviceType))
            holder.binding.layoutItem.setOnClickListener { scanDeviceOnClickListener.onDeviceClick(deviceData) }
            holder.binding.tvName.setOnClickListener { scanDeviceOnClickListener.onDeviceClick(deviceData) }
        } else {
            // Middle group: only the booster layout is shown.
            holder.binding.ivTypeIcon.visibility = View.GONE
            holder.binding.layoutPro.visibility = View.GONE
            holder.binding.ivSingle.visibility = View.GONE
            holder.binding.layoutBooster.visibility = View.VISIBLE

            // The index into middleDevices; with 2 top devices, position 3 gives 1. position is
            // also reassigned, so tvIndex numbers from 1 within this group.
            val p = position - topDevices.size
            position = p
            holder.binding.layoutItem.setOnClickListener { view: View? ->
                try {
                    scanDeviceOnClickListener.onDeviceClick(
                        middleDevices[p]
                    )
                } catch (e: Exception) {
                    Toast.makeText(holder.binding.root.context, e.message, Toast.LENGTH_LONG)
                        .show()
                }
            }

            // Names 11 and 14 show the 972 combined image. Name 12 and all others use the other
            // booster image and app_name3.
            if (middleDevices[p].deviceName == ThermoScanConfig.deviceNames[11] || middleDevices[p].deviceName == ThermoScanConfig.deviceNames[14]) { // tp972
                holder.binding.ivBooster.setImageResource(R.mipmap.tp972_all)
                holder.binding.tvName.text = holder.binding.root.context.getString(R.string.app_name_972)
            } else { // normal name
                if (middleDevices[p].deviceName == ThermoScanConfig.deviceNames[12]) {
                    holder.binding.ivBooster.setImageResource(R.mipmap.tp962_all_new)
                } else {
                    holder.binding.ivBooster.setImageResource(R.mipmap.tp962_booster)
                }
                holder.binding.tvName.text = holder.binding.root.context.getString(R.string.app_name3)
            }
            holder.binding.tvName.setOnClickListener { view: View? ->
                try {
                    scanDeviceOnClickListener.onDeviceClick(
                        middleDevices[p]
                    )
                } catch (e: Exception) {
                    Toast.makeText(holder.binding.root.context, e.message, Toast.LENGTH_LONG)
                        .show()
                }
            }
            holder.binding.layoutBooster.setOnClickListener { view ->
                try {
                    scanDeviceOnClickListener.onDeviceClick(
                        middleDevices[p]
                    )
                } catch (e: Exception) {
                    Toast.makeText(holder.binding.root.context, e.message, Toast.LENGTH_LONG)
                        .show()
                }
            }
        }

        // Hidden when the list has at most one item; INVISIBLE keeps the space reserved. Otherwise
        // the number is position + 1, where position is relative to the group for middle and
        // bottom items. With 2 top devices, adapter position 3 shows "2".
        if ((topDevices.size + middleDevices.size + bottomDevices.size) <= 1) {
            holder.binding.tvIndex.visibility = View.INVISIBLE
        } else {
            holder.binding.tvIndex.visibility = View.VISIBLE
            holder.binding.tvIndex.text = (position + 1).toString()
        }
    }

    override fun getItemCount(): Int {
        // Equals the sum of the three group sizes, because every copy lands in exactly one group.
        return allDevices.size
    }

    /**
     * Called from the row, name and image views of every group with that item's DeviceData.
     */
    interface OnDeviceClickListener {
        fun onDeviceClick(deviceData: DeviceData)
    }
}
