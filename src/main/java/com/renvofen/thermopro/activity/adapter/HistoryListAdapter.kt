/*
 * Shows one probe's cooking history in a RecyclerView, newest first. Each row has its number,
 * preset name, start time and length, plus a mark button for multi-selection. Marks are stored as
 * displayed positions in selectedItems. The activity reads them through getSelectedItems and
 * changes them through selectAll and clearSelection. Row taps and mark changes go to the
 * PositionListener with the displayed position, which callers turn back into list indexes from the
 * end.
 */
package com.renvofen.thermopro.activity.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device.HistoryData
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.databinding.ItemHistoryListBinding
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Lists the cooks of one probe, newest first: row 0 is the last element of the list, the same
 * from-the-end positions TempHistoryUtil.selectCurrentHistory and deleteHistoryAt take.
 */
class HistoryListAdapter(
    private val mainActivity: MainActivity,
    private var historyList: ArrayList<HistoryData>,
    private val proSelect: Int,
    private val positionListener: PositionListener
) : RecyclerView.Adapter<HistoryListAdapter.ViewHolder>() {

    /**
     * Displayed positions rather than indexes into historyList, kept in the order they were
     * marked.
     */
    private val selectedItems = ArrayList<Int>()
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    /**
     * Pads the minutes to two digits, so 5 becomes 05.
     */
    private val decimalFormat = DecimalFormat("00")

    interface PositionListener {
        fun clickPosition(position: Int)
        fun markPosition(position: Int, allMark: Boolean)
    }

    inner class ViewHolder(val binding: ItemHistoryListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shows the given list and drops the marks, whose positions no longer apply.
     */
    fun updateData(list: ArrayList<HistoryData>) {
        historyList = list
        selectedItems.clear()
        notifyDataSetChanged()
    }

    fun selectAll() {
        selectedItems.clear()
        selectedItems.addAll(0 until itemCount)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * A copy, so the caller can keep it while marks keep changing.
     */
    fun getSelectedItems(): ArrayList<Int> {
        return ArrayList(selectedItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reverses the order: with 3 cooks, position 0 shows historyList[2] and position 2 shows
        // historyList[0].
        val history = historyList[historyList.size - 1 - position]
        holder.binding.tvIndex.text = (position + 1).toString()
        // Both an empty name and "--" count as no preset, as on the trend screens.
        val name = history.tempNames[proSelect * 2]
        holder.binding.tvMeatName.text =
            if (name.isNotEmpty() && name != "--") name else mainActivity.getString(R.string.no_preset)
        holder.binding.tvStartTime.text = simpleDateFormat.format(history.startTime)

        // One sample per 10 s after this start time, one per minute before it (as HistoryTrendFragment).
        val samples = (history.minuteTempData.size - 1).coerceAtLeast(0)
        // After the cutoff, 1000 steps of 10 s give 1000 / 360 = 2 hours and 1000 % 360 = 280, and
        // 280 / 6 = 46 minutes, shown as 2H:46M. Before it, 130 one-minute steps show 2H:10M.
        holder.binding.tvTime.text = if (history.startTime.time > 1681197900000L) {
            "${samples / 360}H:${decimalFormat.format((samples % 360 / 6).toLong())}M"
        } else {
            "${samples / 60}H:${decimalFormat.format((samples % 60).toLong())}M"
        }

        // Sets both the marked and the unmarked look every time, because recycled holders keep
        // whatever the last bind gave them.
        val marked = selectedItems.contains(position)
        holder.binding.ibtMark.setBackgroundResource(if (marked) R.drawable.rt_bg_red else R.drawable.rt_bg_mark)
        holder.binding.ibtMark.setImageResource(if (marked) R.mipmap.mark else R.color.transparent)
        holder.binding.ibtMark.setOnClickListener {
            // Reads the position at click time, not bind time, so the right row toggles even if
            // rows shifted after binding.
            val index = holder.bindingAdapterPosition
            if (selectedItems.contains(index)) selectedItems.remove(index) else selectedItems.add(index)
            notifyItemChanged(index)
            // allMark is true only when every row is marked, such as 3 of 3.
            positionListener.markPosition(index, selectedItems.size == itemCount)
        }
        holder.binding.root.setOnClickListener {
            positionListener.clickPosition(holder.bindingAdapterPosition)
        }
    }
}
