/*
 * Shows the meat presets for one probe slot, lets the user pick a meat and its doneness, and
 * writes the choice back to the bound device. The slot index proSelect and the preselected meat
 * come from the fragment arguments. MeatAdapter reports taps through rareSelectListener, which
 * either opens the add panel or, for meats 1, 5, 6 and 9, fills the wheel with doneness names and
 * formatted temperatures. Per-meat doneness lives in SettingDataUtil while the user edits; the OK
 * buttons persist all four values with setRareIndexes, and the cancel buttons reload them with
 * rareInit. Set preset updates the slot in DeviceBounded, syncs it through MainActivity's model,
 * then navigates away.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.adapter.MeatAdapter
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentMeatListBinding
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.TempConverter
import listener.MeatRareSelectListener
import wheel.StringWheelAdapter

class MeatListFragment : Fragment() {

    /**
     * Host activity, cast in initViews; its mainModel receives slot changes.
     */
    private lateinit var main: MainActivity
    /**
     * Backing field for binding; it is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentMeatListBinding? = null
    /**
     * Meats that offer a doneness wheel: 6 gets three steps, the others get five.
     */
    val meatIndexList: Array<Int> =
        arrayOf(1, 5, 6, 9)
    /**
     * Probe slot being edited, taken from the proSelect argument. syncTempSetting and
     * clearPreTempAlarmAt receive twice this value, so slot 1 gives 2.
     */
    private var proSelect: Int = 0
    /**
     * Currently chosen meat index; 0 means no preset, shown by the checked ivSelectMeat0 icon.
     */
    private var meatsSelect: Int = 0


    /**
     * Meat that was selected when the screen opened.
     */
    var firstSelect: Int = 0
    /**
     * Doneness index last shown on the wheel; btRareOk passes it to the adapter.
     */
    var rareSelect: Int = 2

    /**
     * Wheel adapters are rebuilt on each tap, so their labels follow the current temperature
     * settings and unit.
     */
    private var porkAdapter: StringWheelAdapter? = null
    private var othersAdapter: StringWheelAdapter? = null
    /**
     * Stores a doneness choice for a meat and moves the wheel to it. rare is on the five-step
     * scale, so for meat 6 it is shifted down by two before storing: 4 (well done) becomes 2, the
     * last of pork's three steps, and the wheel then shows that stored value. For meats other than
     * 1, 5, 6 and 9 nothing is stored, but rareSelect and the wheel still move to rare.
     */
    private fun checkCurMeatRare(meat: Int, rare: Int) {

        when (meat) {
            1 -> SettingDataUtil.setRare1(rare)
            9 -> SettingDataUtil.setRare9(rare)
            5 -> SettingDataUtil.setRare5(rare)
            6 -> {
                SettingDataUtil.setRare6(rare - 2)
            }

        }
        if (meat == 6) {
            porkRareUIRefresh(SettingDataUtil.getRare6())
        } else {
            otherRareUIRefresh(rare)
        }
    }

    /**
     * Receives taps from MeatAdapter. When add is true, it opens the panel for creating a custom
     * target. Otherwise meatIndex becomes the selection, and if rare is true and the meat has
     * doneness steps, the wheel panel rlWv is filled and shown.
     */
    private val rareSelectListener = object : MeatRareSelectListener {
        override fun meatRareSelect(meatIndex: Int, rare: Boolean, add: Boolean) {
            AppLogger.info("meatRareSelect", "meatIndex:" + meatIndex + "  rare:+" + rare + "   add:" + add)

            if (add) {
                binding.rlAdd.visibility = VISIBLE
            } else {
                meatsSelect = meatIndex
                if (rare) {
                    if (meatIndex in meatIndexList) {
                        when (meatIndex) {
                            6 -> {
                                // The meat's temperature setting is an underscore-separated
                                // string. Pork needs at least three parts or the indexing throws,
                                // and each part must parse as a Double.
                                val temp =
                                    SettingDataUtil.settings.getMeatTempSettings()[6].split(
                                        "_"
                                    )
                                // Each label is formatted in the unit chosen by isCentigrade.
                                val rare1 = TempConverter.formatTempWithUnitAlt(
                                    temp[0].toDouble(),
                                    SettingDataUtil.settings.isCentigrade
                                )
                                val rare2 = TempConverter.formatTempWithUnitAlt(
                                    temp[1].toDouble(),
                                    SettingDataUtil.settings.isCentigrade
                                )
                                val rare3 = TempConverter.formatTempWithUnitAlt(
                                    temp[2].toDouble(),
                                    SettingDataUtil.settings.isCentigrade
                                )
                                // Names line up with temperatures by position, so the pork wheel
                                // starts at medium.
                                val rareNames = arrayOf(
                                    getString(R.string.medium),
                                    getString(R.string.m_well),
                                    getString(R.string.well_done)
                                )
                                val rareTemps = arrayOf(rare1, rare2, rare3)
                                porkAdapter =
                                    StringWheelAdapter(binding.root.context, rareNames, rareTemps)
                                porkAdapter?.setTextSize(14)
                                porkAdapter?.color = binding.root.context.getColor(R.color.black)

                                binding.wheelView.viewAdapter = porkAdapter
                                // The stored pork step is already on the three-step scale, so no
                                // offset is applied here.
                                porkRareUIRefresh(SettingDataUtil.getRare6())
                                binding.rlWv.visibility = VISIBLE
                            }


                            else -> {
                                // Same parsing as for pork, but five parts are required; a value
                                // with five underscore-separated numbers gives five wheel entries.
                                val temp = SettingDataUtil.settings.getMeatTempSettings()[meatIndex].split(
                                    "_"
                                )
                                val rare1 = TempConverter.formatTempWithUnitAlt(
                                    temp[0].toDouble(),
                                    SettingDataUtil.settings.isCentigrade
                                )
                                val rare2 = TempConverter.formatTempWithUnitAlt(
                                    temp[1].toDouble(),
                                    SettingDataUtil.settings.isCentigrade
                                )
                                val rare3 = TempConverter.formatTempWithUnitAlt(
                                    temp[2].toDouble(),
                                    SettingDataUtil.settings.isCentigrade
                                )
                                val rare4 = TempConverter.formatTempWithUnitAlt(
                                    temp[3].toDouble(),
                                    SettingDataUtil.settings.isCentigrade
                                )
                                val rare5 = TempConverter.formatTempWithUnitAlt(
                                    temp[4].toDouble(),
                                    SettingDataUtil.settings.isCentigrade
                                )

                                val rareNames = arrayOf(
                                    getString(R.string.n_rare),
                                    getString(R.string.m_rare),
                                    getString(R.string.medium),
                                    getString(R.string.m_well),
                                    getString(R.string.well_done)
                                )
                                val rareTemps = arrayOf(rare1, rare2, rare3, rare4, rare5)
                                othersAdapter = StringWheelAdapter(binding.root.context, rareNames, rareTemps)
                                othersAdapter?.setTextSize(14)
                                othersAdapter?.color = binding.root.context.getColor(R.color.black)
                                binding.wheelView.viewAdapter = othersAdapter
                                // The wheel opens on the meat's stored step; only 1, 5 and 9 reach
                                // this branch because meatIndexList limits it.
                                when (meatIndex) {
                                    1 -> {
                                        otherRareUIRefresh(SettingDataUtil.getRare1())
                                    }
                                    9 -> {
                                        otherRareUIRefresh(
                                            SettingDataUtil.getRare9()
                                        )
                                    }
                                    5 -> {
                                        otherRareUIRefresh(
                                            SettingDataUtil.getRare5()
                                        )
                                    }
                                }
                                binding.rlWv.visibility = VISIBLE
                            }
                        }
                    } else {
                        // A meat without doneness steps is selected directly, and the no-preset
                        // icon is cleared.
                        meatsSelect = meatIndex
                        binding.ivSelectMeat0.setBackgroundResource(R.mipmap.m_uncheck)
                    }

                } else {
                    // A tap without the rare flag also just selects the meat and clears the
                    // no-preset icon.
                    meatsSelect = meatIndex
                    binding.ivSelectMeat0.setBackgroundResource(R.mipmap.m_uncheck)
                }
            }
        }

    }
    private var meatAdapter: MeatAdapter? = null

    /**
     * Reads the arguments, builds the meat list and wires every button; it needs binding, so it
     * runs from onViewCreated.
     */
    private fun initViews() {
        arguments?.let {
            proSelect = it.getInt("proSelect")
            meatsSelect = it.getInt("meatSelect")
        }
        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        main = activity as MainActivity
        val device = DeviceBounded.currentDevice
        // Without a current device, lvMeats gets no adapter and no slot doneness is preloaded.
        if (device != null) {

            firstSelect = meatsSelect
            meatAdapter = MeatAdapter(
                main, meatsSelect, device.meatRareIndex[proSelect],
                rareSelectListener
            )
            // For 6 the slot keeps the three-step index, which checkCurMeatRare expects on the
            // five-step scale.
            checkCurMeatRare(firstSelect, device.meatRareIndex[proSelect] + if (firstSelect == 6) 2 else 0)
            binding.lvMeats.adapter = meatAdapter
        }

        // This reloads per-meat doneness from persisted settings, overriding what checkCurMeatRare
        // just stored for the first meat. The slot's doneness therefore only positions the wheel
        // and sets rareSelect.
        rareInit()

        binding.ivSelectMeat0.setBackgroundResource(if (meatsSelect == 0) R.mipmap.m_check else R.mipmap.m_uncheck)

        // Tapping the no-preset row selects 0 and clears the adapter's highlight.
        binding.rlMeats.setOnClickListener {
            meatsSelect = 0
            binding.ivSelectMeat0.setBackgroundResource(R.mipmap.m_check)
            meatAdapter?.clearSelection()
        }
        // An empty listener makes the root clickable, so taps on blank areas are consumed here
        // instead of reaching views behind the fragment.
        binding.root.setOnClickListener {
        }

        // The callback is bound to viewLifecycleOwner, so it is dropped along with the view; back
        // uses the same navigation action as ibtBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.meatList_go_back)
                }
            })

        // Opens the editor for the selected meat: meats with doneness steps use the
        // rare-temperature screen, others the single-temperature one. With no meat selected, the
        // tap only hides the add panel.
        binding.ibtEdit.setOnClickListener {
            binding.rlAdd.visibility = GONE
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            bundle.putInt("meatSelect", meatsSelect)
            if (meatsSelect != 0)
                when (meatsSelect) {

                    1, 9, 6, 5 -> {
                        findNavController().navigate(R.id.edit_rare_temp, bundle)
                    }
                    else -> {
                        findNavController().navigate(R.id.edit_temp, bundle)
                    }
                }
        }

        binding.ibtBack.setOnClickListener {
            findNavController().navigate(R.id.meatList_go_back)
        }

        // Discards unsaved doneness changes by reloading the persisted values.
        binding.btRareCancel.setOnClickListener {
            rareInit()
            binding.clRareBottom.visibility = GONE
        }
        binding.btRareOk.setOnClickListener {
            // The order 1, 5, 6, 9 must match the positions rareInit reads back.
            SettingDataUtil.settings.setRareIndexes(
                listOf(
                    SettingDataUtil.getRare1(), SettingDataUtil.getRare5(),
                    SettingDataUtil.getRare6(), SettingDataUtil.getRare9()
                )
            )

            meatAdapter?.setSelection(meatsSelect, rareSelect)
            binding.ivSelectMeat0.setBackgroundResource(R.mipmap.m_uncheck)
            binding.clRareBottom.visibility = GONE
        }

        // These rows pass five-step indexes 0 to 4; for meat 6, checkCurMeatRare shifts them down
        // by two.
        binding.llRare.setOnClickListener {
            checkCurMeatRare(meatsSelect, 0)
        }
        binding.llMRare.setOnClickListener {
            checkCurMeatRare(meatsSelect, 1)
        }
        binding.llMedium.setOnClickListener {
            checkCurMeatRare(meatsSelect, 2)
        }
        binding.llMediumWell.setOnClickListener {
            checkCurMeatRare(meatsSelect, 3)
        }
        binding.llWellDone.setOnClickListener {
            checkCurMeatRare(meatsSelect, 4)
        }

        // Commits the wheel position as the selected meat's doneness. For meat 6 the wheel already
        // uses three steps, so the item is stored without the offset that checkCurMeatRare
        // applies.
        binding.btWvOk.setOnClickListener {
            when (meatsSelect) {
                1 -> SettingDataUtil.setRare1(binding.wheelView.currentItem)
                9 -> SettingDataUtil.setRare9(binding.wheelView.currentItem)
                5 -> SettingDataUtil.setRare5(binding.wheelView.currentItem)
                6 -> SettingDataUtil.setRare6(binding.wheelView.currentItem)
            }
            SettingDataUtil.settings.setRareIndexes(
                listOf(
                    SettingDataUtil.getRare1(), SettingDataUtil.getRare5(),
                    SettingDataUtil.getRare6(), SettingDataUtil.getRare9()
                )
            )
            // The adapter gets the wheel item rather than rareSelect, so the list matches the
            // committed step.
            meatAdapter?.setSelection(meatsSelect, binding.wheelView.currentItem)
            binding.ivSelectMeat0.setBackgroundResource(R.mipmap.m_uncheck)
            binding.rlWv.visibility = GONE
        }
        binding.btWvCancel.setOnClickListener {
            rareInit()
            binding.rlWv.visibility = GONE
        }

        // An empty listener keeps taps on the add panel from reaching the list beneath it.
        binding.rlAdd.setOnClickListener {

        }

        binding.btCancel.setOnClickListener {
            binding.rlAdd.visibility = GONE
        }
        // Both create options close the add panel and pass only proSelect, with no meat index.
        binding.llMaxTemp.setOnClickListener {
            binding.rlAdd.visibility = GONE
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            findNavController().navigate(R.id.create_target, bundle)
        }
        binding.llRangeTemp.setOnClickListener {
            binding.rlAdd.visibility = GONE
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            findNavController().navigate(R.id.create_range, bundle)
        }

        // Clears the slot with meat 0, doneness -1 and "--" for name and temperatures; the !!
        // throws if updateCurrentSlot returns null.
        binding.btRemovePreset.setOnClickListener {

            val updatedDevice = DeviceBounded.updateCurrentSlot(proSelect, 0, -1, "--", "--")
            main.mainModel.syncTempSetting(proSelect * 2, updatedDevice!!)
            findNavController().navigate(R.id.meatList_go_back)
        }
        binding.btSetPreset.setOnClickListener {
            // With no meat selected, Set preset clears the slot the same way Remove preset does,
            // but it still takes the navigation choice below.
            if (meatsSelect == 0) {

                val updatedDevice = DeviceBounded.updateCurrentSlot(proSelect, 0, -1, "--", "--")!!
                main.mainModel.syncTempSetting(proSelect * 2, updatedDevice)

            } else {

                // Meats without doneness steps are stored with -1.
                val rareIndex = when (meatsSelect) {
                    1 -> SettingDataUtil.getRare1()
                    9 -> SettingDataUtil.getRare9()
                    6 -> SettingDataUtil.getRare6()
                    5 -> SettingDataUtil.getRare5()
                    else -> -1
                }

                // If the name or temperature list is too short for meatsSelect, neither the sync
                // nor the alarm clear runs, but the navigation below still happens.
                if (SettingDataUtil.settings.getMeatNames().size > meatsSelect && SettingDataUtil.settings.getMeatTempSettings().size > meatsSelect) {
                    val updatedDevice = DeviceBounded.updateCurrentSlot(
                        proSelect, meatsSelect, rareIndex,
                        SettingDataUtil.settings.getMeatNames()[meatsSelect],
                        SettingDataUtil.settings.getMeatTempSettings()[meatsSelect]
                    )!!
                    main.mainModel.syncTempSetting(proSelect * 2, updatedDevice)
                    // Clears the pre-temperature alarm at the same derived index that was just
                    // synced.
                    main.mainModel.clearPreTempAlarmAt(proSelect * 2)
                }

            }
            // The comparison with true also treats a null flag as disabled; the attention screen
            // receives the slot index.
            if (SettingDataUtil.settings.isAttentionEnabled == true) {
                findNavController().navigate(R.id.meatList_go_attention, Bundle().apply { putInt("proSelect", proSelect) })

            } else {
                findNavController().navigate(R.id.meatList_go_back)
            }
        }
    }


    /**
     * Records the wheel position and shows it; porkRareUIRefresh does the same.
     */
    private fun otherRareUIRefresh(index: Int) {
        rareSelect = index
        binding.wheelView.setCurrentItem(index)
    }

    private fun porkRareUIRefresh(index: Int) {
        rareSelect = index
        binding.wheelView.setCurrentItem(index)
    }

    /**
     * Copies the persisted doneness list into SettingDataUtil, with positions 0 to 3 standing for
     * meats 1, 5, 6 and 9; the list needs at least four entries.
     */
    private fun rareInit() {
        SettingDataUtil.setRare1(SettingDataUtil.settings.getRareIndexes()[0])
        SettingDataUtil.setRare5(SettingDataUtil.settings.getRareIndexes()[1])
        SettingDataUtil.setRare6(SettingDataUtil.settings.getRareIndexes()[2])
        SettingDataUtil.setRare9(SettingDataUtil.settings.getRareIndexes()[3])
    }

    /**
     * Throws if used outside the view's lifetime.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view itself.
        _binding = FragmentMeatListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wiring happens here, after onCreateView has set the binding.
        initViews()
    }

}
