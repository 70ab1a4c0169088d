/*
 * Shows the doneness temperature steps for one meat, lets the user nudge each step up or down, and
 * saves them. onViewCreated runs initViews, which reads the meat index from the arguments and the
 * unit setting, loads the stored steps into meatTemps, and binds them to three or five TextViews.
 * The plus and minus buttons change meatTemps in place and refresh the matching text, and reset
 * reloads it. Confirm and back both save meatTemps and navigate back with the same arguments.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentEditRareTempBinding
import com.renvofen.thermopro.myutils.TempConverter
import kotlin.math.max
import kotlin.properties.Delegates

class EditRareTempFragment : Fragment() {

	private var _binding: FragmentEditRareTempBinding? = null
	private val binding get() = _binding!!
	private var isC = false
	/**
	 * Set only from the arguments in initViews and only read in go; as a notNull delegate it
	 * throws if read before it is assigned.
	 */
	private var proSelect by Delegates.notNull<Int>()
	private var meatSelect by Delegates.notNull<Int>()
	/**
	 * Doneness steps in the current unit, in the same order as tvRare, so entry i is shown by
	 * tvRare[i].
	 */
	private var meatTemps = ArrayList<Int>()
	private var tvRare = arrayOf<TextView>()

	private val initHandler = object : Handler(Looper.myLooper()!!) {
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			if (msg.what == 0) {
				initViews()
			}
		}
	}

	/**
	 * Raises one step by one degree, keeping the list strictly ascending and the top step at or
	 * below boiling in the active unit.
	 */
	private fun addTemp(index: Int) {
		var index = index
		// with only three levels the buttons of the last three rows are in use
		if (meatTemps.size == 3) index -= 2
		// With three steps, the well-done button passes 4, which becomes index 2, the last slot,
		// so it is checked against the 100 ℃ or 212 ℉ cap.
		if (index == meatTemps.size - 1) {
			if (meatTemps[index] + 1 > if (isC) 100 else 212) return
			meatTemps[index] = meatTemps[index] + 1
			val s: String = if (isC) meatTemps[index].toString() + "℃" else meatTemps[index].toString() + "℉"
			tvRare[index].text = s
		} else {
			// A step may not reach the next one: with [60, 65, 70], raising index 0 stops at 64.
			if (meatTemps[index] + 1 >= meatTemps[index + 1]) return
			meatTemps[index] = meatTemps[index] + 1
			val s: String = if (isC) meatTemps[index].toString() + "℃" else meatTemps[index].toString() + "℉"
			tvRare[index].text = s
		}
	}

	/**
	 * Lowers one step by one degree, with the first step floored at freezing (0 ℃ or 32 ℉) and
	 * every later step kept above the one before it.
	 */
	private fun reduceTemp(index: Int) {
		var index = index
		// With three steps, indices 0 to 2 collapse to 0 and 3 and 4 become 1 and 2, so the medium
		// button adjusts the first shown step.
		if (meatTemps.size == 3) index = max(0, index - 2)
		if (index == 0) {
			if (meatTemps[index] - 1 < if (isC) 0 else 32) return
			meatTemps[index] = meatTemps[index] - 1
			val s: String = if (isC) meatTemps[index].toString() + "℃" else meatTemps[index].toString() + "℉"
			tvRare[index].text = s
		} else {
			if (meatTemps[index] - 1 <= meatTemps[index - 1]) return
			meatTemps[index] = meatTemps[index] - 1
			val s: String = if (isC) meatTemps[index].toString() + "℃" else meatTemps[index].toString() + "℉"
			tvRare[index].text = s
		}
	}

	/**
	 * Rebuilds meatTemps from SettingDataUtil.meatTempRange, which can differ from the
	 * meatTempRanges list that initViews loads, and rewrites every label.
	 */
	private fun resetTemp() {
		meatTemps.clear()
		val temps = TempConverter.parseTempArray(SettingDataUtil.meatTempRange(meatSelect), isC)
		for (temp in temps) meatTemps.add(temp)
		for (i in meatTemps.indices) {
			val s: String = if (isC) meatTemps[i].toString() + "℃" else meatTemps[i].toString() + "℉"
			tvRare[i].text = s
		}
	}

	private fun initViews() {
		arguments?.let { bundle ->
			proSelect = bundle.getInt("proSelect")
			meatSelect = bundle.getInt("meatSelect")
		}
		// Setting a click listener makes the root clickable, so taps on its empty space are taken
		// here.
		binding.root.setOnClickListener {}
		isC = SettingDataUtil.getSettings().isCelsius
		binding.tvMeatName.text = SettingDataUtil.getSettings().meatNames()[meatSelect]
		val range = SettingDataUtil.getSettings().meatTempRanges()[meatSelect]
		for (temp in TempConverter.parseTempArray(range, isC)) meatTemps.add(temp)
		// With fewer than five steps the rare and medium-rare rows are hidden and the first step
		// is shown in the medium row.
		if (meatTemps.size < 5) {
			binding.rareRow.visibility = View.GONE
			binding.mRareRow.visibility = View.GONE
			binding.rareDivider.visibility = View.GONE
			binding.mRareDivider.visibility = View.GONE
			tvRare = arrayOf(binding.tvMedium, binding.tvMWell, binding.tvWellDone)
		} else {
			tvRare = arrayOf(binding.tvRare, binding.tvMRare, binding.tvMedium, binding.tvMWell, binding.tvWellDone)
		}
		// Labels beyond the number of parsed steps keep their layout text.
		for (i in tvRare.indices) {
			if (i < meatTemps.size) {
				val s: String = if (isC) meatTemps[i].toString() + "℃" else meatTemps[i].toString() + "℉"
				tvRare[i].text = s
			}
		}
		binding.btnAddRare.setOnClickListener {  addTemp(0) }
		binding.btnReduceRare.setOnClickListener {  reduceTemp(0) }
		binding.btnAddMRare.setOnClickListener {  addTemp(1) }
		binding.btnReduceMRare.setOnClickListener {  reduceTemp(1) }
		binding.btnAddMedium.setOnClickListener {  addTemp(2) }
		binding.btnReduceMedium.setOnClickListener {  reduceTemp(2) }
		binding.btnAddMWell.setOnClickListener {  addTemp(3) }
		binding.btnReduceMWell.setOnClickListener {  reduceTemp(3) }
		binding.btnAddWellDone.setOnClickListener {  addTemp(4) }
		binding.btnReduceWellDone.setOnClickListener {  reduceTemp(4) }
		binding.btnReset.setOnClickListener {  resetTemp() }
		binding.btnConfirm.setOnClickListener { go() }
		binding.ivBack.setOnClickListener { go() }
	}


	/**
	 * Saves before navigating, so the target fragment receives the edited steps along with the
	 * same two selection indices.
	 */
	private fun go(){
		SettingDataUtil.saveMeatTemps(meatSelect, meatTemps)
		val bundle = Bundle()
		bundle.putInt("proSelect", proSelect)
		bundle.putInt("meatSelect", meatSelect)
		findNavController().navigate(R.id.edit_rare_go_back, bundle)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The binding is kept in _binding so the other methods can reach the views through
		// binding.
		_binding = FragmentEditRareTempBinding.inflate(layoutInflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initViews()
	}

}
