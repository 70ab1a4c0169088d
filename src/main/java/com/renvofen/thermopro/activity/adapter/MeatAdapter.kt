/*
 * Shows a list of meat presets in a RecyclerView, where each row has an icon, a name, a doneness
 * label and a target temperature. The user can mark one preset as selected. The names,
 * temperatures, icons and doneness labels come from SettingDataUtil.meatSettings(). The doneness
 * index for meats 1, 5, 6 and 9 is read and written through SettingDataUtil's per-meat getters and
 * setters. The constructor first restores the stored indices and then applies the caller's choice.
 * Row taps and doneness taps are passed to MeatRareSelectListener, and every selection change
 * redraws the whole list.
 */
package com.renvofen.thermopro.activity.adapter

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.MeatItemBinding
import com.renvofen.thermopro.myutils.ImageCacheUtil
import com.renvofen.thermopro.myutils.TempConverter
import listener.MeatRareSelectListener

class MeatAdapter(
    private val mainActivity: MainActivity,
    meatSelect: Int,
    selectRareIndex: Int,
    private val rareSelectListener: MeatRareSelectListener
) : RecyclerView.Adapter<MeatAdapter.ViewHolder>() {

    private val titles: MutableList<String>
    private val values: MutableList<String>
    /**
     * Holds the 1-based id of the checked meat. Row ids start at 1, so 0 (set by clearSelection)
     * leaves no row checked.
     */
    private var selectedMeat: Int
    /**
     * These are the only meat ids whose doneness-picker tap reaches the listener. They match the
     * ids that get a doneness label, a temperature choice and a visible arrow.
     */
    private val selectableTypes = arrayOf(1, 5, 6, 9)

    init {
        titles = ArrayList(SettingDataUtil.meatSettings().meatNames())
        values = ArrayList(SettingDataUtil.meatSettings().meatTemps())
        selectedMeat = meatSelect

        // A negative index is clamped to 0, so -1 stores doneness 0.
        val rareIndex = if (selectRareIndex < 0) 0 else selectRareIndex
        // This must run before the when block below, so that the caller's index overrides the
        // restored value for meatSelect instead of being overwritten by it.
        restoreSelections()

        when (meatSelect) {
            1 -> SettingDataUtil.setMeat1RareIndex(rareIndex)
            9 -> SettingDataUtil.setMeat9RareIndex(rareIndex)
            5 -> SettingDataUtil.setMeat5RareIndex(rareIndex)
            6 -> SettingDataUtil.setMeat6RareIndex(rareIndex)
        }
    }

    fun setSelection(meat: Int, rareIndex: Int) {
        // Like the constructor, this clamps a negative index to 0, but it does not restore the
        // other meats' stored indices first.
        val index = if (rareIndex < 0) 0 else rareIndex

        when (meat) {
            1 -> SettingDataUtil.setMeat1RareIndex(index)
            9 -> SettingDataUtil.setMeat9RareIndex(index)
            5 -> SettingDataUtil.setMeat5RareIndex(index)
            6 -> SettingDataUtil.setMeat6RareIndex(index)
        }

        selectedMeat = meat
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedMeat = 0
        notifyDataSetChanged()
    }

    private fun restoreSelections() {
        // The stored list is read in the order meat 1, 5, 6, 9, so indices[1] belongs to meat 5,
        // not to meat 2.
        val indices = SettingDataUtil.meatSettings().rareIndices()
        SettingDataUtil.setMeat1RareIndex(indices[0])
        SettingDataUtil.setMeat5RareIndex(indices[1])
        SettingDataUtil.setMeat6RareIndex(indices[2])
        SettingDataUtil.setMeat9RareIndex(indices[3])
    }

    inner class ViewHolder(val binding: MeatItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MeatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions are shifted by one, so position 0 shows meat 1 and entry 0 of the name and
        // temperature lists is never displayed.
        val meatId = position + 1
        val iconRes = if (selectedMeat == meatId) R.mipmap.m_check else R.mipmap.m_uncheck
        holder.binding.checkIcon.setBackgroundResource(iconRes)

        // Ids 1 to 9 use bundled icons looked up by id. Higher ids are custom meats.
        if (meatId < 10) {
            val icons = SettingDataUtil.meatSettings().meatIcons()
            holder.binding.meatImage.setImageDrawable(icons[meatId] as Drawable)
        } else {
            // Custom meats load their image from a stored file
            val customMeatId = "meat${position - 8}"
            // The file key counts custom meats from 1. For example, position 9 (meat id 10) loads
            // "meat1".
            val customMeatUri = ImageCacheUtil.getImageUri(holder.binding.root.context, customMeatId)
            if (customMeatUri != null) {
                try {
                    val bitmap = mainActivity.contentResolver.openInputStream(customMeatUri)
                        .use { BitmapFactory.decodeStream(it) }
                    holder.binding.meatImage.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // When no stored image exists, the row falls back to the meat9 icon.
                holder.binding.meatImage.setImageResource(R.mipmap.meat9)
            }
        }

        holder.binding.meatName.text = SettingDataUtil.meatSettings().meatNames()[meatId]

        val rareLevelNames = SettingDataUtil.meatSettings().rareLevelNames()
        val rareLevel = when (meatId) {
            1 -> rareLevelNames[SettingDataUtil.getMeat1RareIndex()]
            9 -> rareLevelNames[SettingDataUtil.getMeat9RareIndex()]
            5 -> rareLevelNames[SettingDataUtil.getMeat5RareIndex()]
            // For meat 6 the label is read two entries further into the doneness name list. Its
            // temperature lookup below uses the unshifted index.
            6 -> rareLevelNames[SettingDataUtil.getMeat6RareIndex() + 2]
            else -> ""
        }

        // For meats 1, 5, 6 and 9, this entry holds one temperature per doneness level, joined by
        // "_". Only the level matching the stored index is kept.
        var tempValue = values[meatId]

        if (meatId == 1) {
            tempValue = tempValue.split("_")[SettingDataUtil.getMeat1RareIndex()]
        } else if (meatId == 9) {
            tempValue = tempValue.split("_")[SettingDataUtil.getMeat9RareIndex()]
        } else if (meatId == 5) {
            tempValue = tempValue.split("_")[SettingDataUtil.getMeat5RareIndex()]
        } else if (meatId == 6) {
            tempValue = tempValue.split("_")[SettingDataUtil.getMeat6RareIndex()]
        }

        // A value that still contains "_" after the step above is treated as a range. For example,
        // "60_65" becomes the rounded 60, then " ~ ", then 65 with its unit. A single value is
        // formatted on its own with its unit.
        val tempValues = tempValue.split("_")
        val temperature = if (tempValues.size < 2) {
            TempConverter.formatTempWithUnitAlt(tempValue.toDouble(), SettingDataUtil.meatSettings().tempUnit())
        } else {
            val min = tempValues[0].toDouble()
            val max = tempValues[1].toDouble()
            val unit = SettingDataUtil.meatSettings().tempUnit()
            val minStr = TempConverter.formatTempRounded(min, unit)
            val maxStr = TempConverter.formatTempWithUnitAlt(max, unit)
            "$minStr ~ $maxStr"
        }

        holder.binding.meatTemp.text = "$rareLevel $temperature"

        // Only the last row (meat id titles.size - 1) shows the extra button. Its tap reports that
        // id with the third flag set.
        if (meatId == titles.size - 1) {
            holder.binding.extraButton.visibility = View.VISIBLE
            holder.binding.extraButton.setOnClickListener {
                rareSelectListener.meatRareSelect(meatId, false, true)
            }
        } else {
            holder.binding.extraButton.visibility = View.GONE
        }

        if (meatId == 1 || meatId == 9 || meatId == 5 || meatId == 6) {
            holder.binding.rareArrow.visibility = View.VISIBLE
        } else {
            holder.binding.rareArrow.visibility = View.GONE
        }

        // A tap on the row body checks that row and reports the id with both flags false. A full
        // refresh then clears the check from the previously selected row.
        holder.binding.itemLayout.setOnClickListener {
            selectedMeat = meatId
            rareSelectListener.meatRareSelect(meatId, false, false)
            notifyDataSetChanged()
        }

        holder.binding.rareSelectLayout.setOnClickListener {
            if (selectableTypes.contains(meatId)) {
                rareSelectListener.meatRareSelect(meatId, true, false)
            }
        }
    }

    override fun getItemCount(): Int {
        // Subtracting one drops the unused entry 0, so ids run from 1 to titles.size - 1.
        return titles.size - 1
    }
}
