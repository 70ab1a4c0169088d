/*
 * Lists saved devices as cards in a RecyclerView and keeps its own copy of the device list, so
 * rows change only when submitDevices replaces that copy and redraws every row. For each row,
 * onBindViewHolder reads deviceType, and for types 3 and 4 also deviceProCount, to pick one of
 * four containers in the shared FragmentDeviceBinding. It fills that container through
 * DeviceCardBinder and hides the other three. Card and probe taps call the DeviceItemListener's
 * onItemLongClick with the row position and a probe index, and delete buttons call its
 * onItemClick.
 */
package com.renvofen.thermopro.activity.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvofen.thermopro.databinding.FragmentDeviceBinding
import app.device.DeviceData
import com.renvofen.thermopro.activity.adapter.DeviceCardBinder.DeviceItemListener

class MyDevicesRecyclerViewAdapter(
    devicesData: ArrayList<DeviceData>,
    private val listener: DeviceItemListener,
) : RecyclerView.Adapter<MyDevicesRecyclerViewAdapter.ViewHolder>() {

    /**
     * ArrayList.clone makes a shallow copy, so later adds or removals on the caller's list do not
     * change the rows, but the DeviceData elements stay shared until submitDevices stores copies
     * of them.
     */
    private val devices = devicesData.clone() as ArrayList<DeviceData>

    /**
     * Counts the adapter's own copy, so the row count matches the constructor list or the last
     * submitDevices call, not the caller's current list.
     */
    override fun getItemCount(): Int = devices.size



    /**
     * Every branch of onBindViewHolder sets the visibility of all four containers, because a
     * recycled holder may still show the layout of the device it held before.
     */
    inner class ViewHolder(binding: FragmentDeviceBinding) : RecyclerView.ViewHolder(binding.root) {

        val root = binding.root
        /**
         * This is a plain container: the TP901 and TP902 branches add a freshly bound card to it
         * on each bind, unlike the other three fields, which are included bindings used in place.
         */
        val tp901Tp902Layout = binding.llTp901Tp902

        val tp960Binding = binding.llTp960
        val otherDeviceBinding = binding.llOtherDevice
        val tp962Binding = binding.llTp962
    }


    /**
     * Inflating against parent gives the row its layout parameters, while attachToRoot false
     * leaves attaching the view to RecyclerView itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            FragmentDeviceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    /**
     * Empties the list and refills it with it.copy() of each element, then redraws every row
     * without item animations; for example, going from 3 devices to 2 leaves getItemCount at 2 and
     * rebinds the remaining rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitDevices(deviceData: ArrayList<DeviceData>) {
        devices.clear()
        deviceData.forEach {
            devices.add(it.copy())
        }
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val deviceItem = devices[position]
        // Types 1 and 21 get the TP901 card and 2 and 22 the TP902 card; 3 gets the TP960 card
        // when deviceProCount is 1 and the TP962 card otherwise; 4 gets the TP961 or the TP972
        // card by the same test; any other type gets the generic card. For example, type 3 with
        // deviceProCount 2 shows tp962Binding filled by bindTp962Item.
        when (deviceItem.deviceType) {

            // TP901 layouts
            1, 21 -> {
                // The lambda captures position at bind time, and this stays current because
                // submitDevices rebinds every row; the view passed is the top view of the
                // container's hierarchy, not the container.
                holder.tp901Tp902Layout.setOnClickListener {
                    listener.onItemLongClick(holder.tp901Tp902Layout.rootView, deviceItem, position, 0)
                }
                // Clears the card added by an earlier bind, or a recycled holder would stack one
                // card per bind.
                holder.tp901Tp902Layout.removeAllViews()
                // The returned card binding supplies both the delete button wired next and the
                // root that is added to the container.
                val card = DeviceCardBinder.bindTp901Layout(holder, deviceItem)
                // The delete tap passes the button itself as the view, unlike the TP960 and TP962
                // cards, which pass the card root.
                card.ibtDeleteDevice.setOnClickListener { view ->
                    listener.onItemClick(
                        card.ibtDeleteDevice,
                        deviceItem
                    )
                }
                holder.tp901Tp902Layout.addView(card.root)
                holder.tp960Binding.root.visibility = View.GONE
                holder.tp962Binding.root.visibility = View.GONE
                holder.tp901Tp902Layout.visibility = View.VISIBLE
                holder.otherDeviceBinding.root.visibility = View.GONE
                // A tap anywhere else on the row opens the device too, with probe index 0.
                holder.root.setOnClickListener {
                    listener.onItemLongClick(holder.root, deviceItem, position, 0)
                }
            }

            // TP902 layouts
            2, 22 -> {
                holder.tp901Tp902Layout.setOnClickListener {
                    listener.onItemLongClick(holder.tp901Tp902Layout.rootView, deviceItem, position, 0)
                }
                holder.tp901Tp902Layout.removeAllViews()
                // Same steps as the TP901 branch, with the card filled by bindTp902Layout instead.
                val card = DeviceCardBinder.bindTp902Layout(holder, deviceItem)
                card.ibtDeleteDevice.setOnClickListener { view ->
                    listener.onItemClick(
                        card.ibtDeleteDevice,
                        deviceItem
                    )
                }
                holder.tp901Tp902Layout.addView(card.root)
                holder.tp960Binding.root.visibility = View.GONE
                holder.tp962Binding.root.visibility = View.GONE
                holder.tp901Tp902Layout.visibility = View.VISIBLE
                holder.otherDeviceBinding.root.visibility = View.GONE
                holder.root.setOnClickListener {
                    listener.onItemLongClick(holder.root, deviceItem, position, 0)
                }
            }

            3 -> {
                // Only deviceProCount equal to 1 picks the single-probe card; any other value, 0
                // included, falls through to the two-probe card.
                if (devices[position].deviceProCount == 1) {
                    holder.tp960Binding.root.setOnClickListener {
                        listener.onItemLongClick(
                            holder.tp960Binding.root,
                            deviceItem,
                            position,
                            0
                        )
                    }
                    // The listener receives the card root as the view here, not the delete button.
                    holder.tp960Binding.deleteButton.setOnClickListener { view ->
                        listener.onItemClick(
                            holder.tp960Binding.root,
                            deviceItem

                        )
                    }
                    // Fills the card's contents from deviceItem and its position before the card
                    // is made visible.
                    DeviceCardBinder.bindTp960Item(position, holder, deviceItem)
                    holder.tp960Binding.root.visibility = View.VISIBLE
                    // INVISIBLE keeps the label's space, so the card keeps its height; with one
                    // device the number is hidden, and with two or more every card shows it.
                    if (devices.size <= 1) {
                        holder.tp960Binding.deviceNumberText.visibility = View.INVISIBLE
                    } else {
                        holder.tp960Binding.deviceNumberText.visibility = View.VISIBLE
                    }
                    holder.tp962Binding.root.visibility = View.GONE
                    holder.otherDeviceBinding.root.visibility = View.GONE
                    holder.tp901Tp902Layout.visibility = View.GONE
                    holder.root.setOnClickListener {
                        listener.onItemLongClick(holder.root, deviceItem, position, 0)
                    }
                } else {

                    // Each probe area opens the same device with its own probe index: 0 for the
                    // first area and 1 for the second.
                    holder.tp962Binding.probeOneLayout.setOnClickListener {
                        listener.onItemLongClick(
                            holder.tp962Binding.root,
                            deviceItem,
                            position,
                            0
                        )
                    }
                    holder.tp962Binding.probeTwoLayout.setOnClickListener {
                        listener.onItemLongClick(
                            holder.tp962Binding.root,
                            deviceItem,
                            position,
                            1
                        )
                    }
                    holder.tp962Binding.deleteButton.setOnClickListener {
                        listener.onItemClick(
                            holder.tp962Binding.root,
                            deviceItem
                        )
                    }

                    // Both probe listeners and the delete listener are set before the card
                    // contents are bound and the card is shown.
                    DeviceCardBinder.bindTp962Item(position, holder, deviceItem)
                    holder.tp960Binding.root.visibility = View.GONE
                    holder.tp962Binding.root.visibility = View.VISIBLE
                    // Same rule as the single-probe card: the number label shows only when the
                    // list holds more than one device.
                    if (devices.size > 1) {
                        holder.tp962Binding.deviceNumberText.visibility = View.VISIBLE
                    } else {
                        holder.tp962Binding.deviceNumberText.visibility = View.INVISIBLE
                    }

                    holder.tp901Tp902Layout.visibility = View.GONE
                    holder.otherDeviceBinding.root.visibility = View.GONE
                    // Only the probe areas open this card, so a recycled holder drops the row tap
                    // it kept for another device.
                    holder.root.setOnClickListener(null)
                }

            }

            // Mirrors type 3, with the single-probe card filled by bindTp961Item and the two-probe
            // card by bindTp972Item.
            4 -> {
                if (devices[position].deviceProCount == 1) {
                    holder.tp960Binding.root.setOnClickListener {
                        listener.onItemLongClick(
                            holder.tp960Binding.root,
                            deviceItem,
                            position,
                            0
                        )
                    }
                    holder.tp960Binding.deleteButton.setOnClickListener { view ->
                        listener.onItemClick(
                            holder.tp960Binding.root,
                            deviceItem

                        )
                    }
                    // Uses the same tp960Binding container as type 3, so the TP961 card differs
                    // only in what this binder writes into it.
                    DeviceCardBinder.bindTp961Item(position, holder, deviceItem)
                    holder.tp960Binding.root.visibility = View.VISIBLE
                    if (devices.size <= 1) {
                        holder.tp960Binding.deviceNumberText.visibility = View.INVISIBLE
                    } else {
                        holder.tp960Binding.deviceNumberText.visibility = View.VISIBLE
                    }
                    holder.tp962Binding.root.visibility = View.GONE
                    holder.otherDeviceBinding.root.visibility = View.GONE
                    holder.tp901Tp902Layout.visibility = View.GONE
                    holder.root.setOnClickListener {
                        listener.onItemLongClick(holder.root, deviceItem, position, 0)
                    }
                } else {
                    holder.tp962Binding.probeOneLayout.setOnClickListener {
                        listener.onItemLongClick(
                            holder.tp962Binding.root,
                            deviceItem,
                            position,
                            0
                        )
                    }
                    holder.tp962Binding.probeTwoLayout.setOnClickListener {
                        listener.onItemLongClick(
                            holder.tp962Binding.root,
                            deviceItem,
                            position,
                            1
                        )
                    }
                    holder.tp962Binding.deleteButton.setOnClickListener {
                        listener.onItemClick(
                            holder.tp962Binding.root,
                            deviceItem
                        )
                    }

                    // Reuses the two-probe tp962Binding container, with content written by
                    // bindTp972Item.
                    DeviceCardBinder.bindTp972Item(position, holder, deviceItem)
                    holder.tp960Binding.root.visibility = View.GONE
                    holder.tp962Binding.root.visibility = View.VISIBLE
                    if (devices.size > 1) {
                        holder.tp962Binding.deviceNumberText.visibility = View.VISIBLE
                    } else {
                        holder.tp962Binding.deviceNumberText.visibility = View.INVISIBLE
                    }

                    holder.tp901Tp902Layout.visibility = View.GONE
                    holder.otherDeviceBinding.root.visibility = View.GONE
                    // Only the probe areas open this card, so a recycled holder drops the row tap
                    // it kept for another device.
                    holder.root.setOnClickListener(null)
                }

            }

            else -> {

                // Any unmatched deviceType lands here, so the generic card is shown rather than an
                // empty row.
                holder.otherDeviceBinding.root.setOnClickListener {
                    listener.onItemLongClick(holder.otherDeviceBinding.root, deviceItem, position, 0)
                }
                holder.otherDeviceBinding.ibtDeleteDevice.setOnClickListener { view ->
                    listener.onItemClick(
                        holder.otherDeviceBinding.ibtDeleteDevice,
                        deviceItem
                    )
                }
                // Unlike the TP901 and TP902 cards, this container is bound in place and nothing
                // is added to it.
                DeviceCardBinder.bindOtherLayout(holder, deviceItem)
                holder.tp960Binding.root.visibility = View.GONE
                holder.tp962Binding.root.visibility = View.GONE
                holder.tp901Tp902Layout.visibility = View.GONE
                holder.otherDeviceBinding.root.visibility = View.VISIBLE
                holder.root.setOnClickListener {
                    listener.onItemLongClick(holder.root, deviceItem, position, 0)
                }
            }
        }
    }
}
