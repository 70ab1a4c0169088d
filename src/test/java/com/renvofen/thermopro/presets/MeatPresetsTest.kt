/*
 * Checks choosing, creating and editing meat presets through MeatListFragment and the screens it
 * opens. Each test gets a new PresetsTestSupport for one address and uses its open, current,
 * settle, bind, device and thermometer to navigate, wait and check what was stored and sent. The
 * list is opened for a probe with the proSelect argument, and rows are brought on screen by
 * scrolling before they are read. Presets live in SettingDataUtil as "_"-separated temperature
 * strings, which the assertions split and convert.
 */
package com.renvofen.thermopro.presets

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import ble.device.ThermoScanConfig
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.fragments.AttentionFragment
import com.renvofen.thermopro.activity.fragments.CreateRangeFragment
import com.renvofen.thermopro.activity.fragments.CreateTargetFragment
import com.renvofen.thermopro.activity.fragments.EditRareTempFragment
import com.renvofen.thermopro.activity.fragments.MeatListFragment
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentAttentionBinding
import com.renvofen.thermopro.databinding.FragmentCreateRangeBinding
import com.renvofen.thermopro.databinding.FragmentCreateTargetBinding
import com.renvofen.thermopro.databinding.FragmentEditRareTempBinding
import com.renvofen.thermopro.databinding.FragmentMeatListBinding
import com.renvofen.thermopro.myutils.TempConverter
import command.CommandBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.thermometer.StandInThermometer

/** Issue 8: choosing, creating and editing meat presets through their screens. */
@RunWith(RobolectricTestRunner::class)
class MeatPresetsTest {
    private lateinit var app: PresetsTestSupport

    @Before
    fun setUp() {
        // Made fresh in every test for this address, which later checks use as app.device and
        // app.thermometer.
        app = PresetsTestSupport("C0:00:00:00:08:01")
    }

    private fun openList(): FragmentMeatListBinding {
        // proSelect picks the probe the list sets a preset for, here probe 0.
        app.open(R.id.MeatListFragment, bundleOf("proSelect" to 0))
        return FragmentMeatListBinding.bind(app.current<MeatListFragment>().requireView())
    }

    /** The list row of a meat (row 0 is meat 1). */
    private fun row(list: FragmentMeatListBinding, meat: Int): View {
        // Scrolling makes RecyclerView bind the row, but its holder only exists after layout,
        // hence the settle until it is found.
        list.lvMeats.scrollToPosition(meat - 1)
        app.settle { list.lvMeats.findViewHolderForAdapterPosition(meat - 1) != null }
        return list.lvMeats.findViewHolderForAdapterPosition(meat - 1)!!.itemView
    }

    private fun rowText(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * The index of the last meat name; because row() puts meat n at position n - 1, this meat is
     * at position size - 2.
     */
    private fun lastMeat() = SettingDataUtil.settings.meatNames().size - 1

    @Test
    fun donenessPresetIsStoredForTheProbeAndSentToTheThermometer() {
        val list = openList()
        val beef = row(list, 1)
        // Selecting the row comes first; the doneness picker then opens rlWv, and the value is
        // taken only after btWvOk.
        beef.findViewById<View>(R.id.item_layout).performClick()
        beef.findViewById<View>(R.id.rare_select_layout).performClick()
        assertEquals(View.VISIBLE, list.rlWv.visibility)
        list.wheelView.currentItem = 3
        list.btWvOk.performClick()
        list.btSetPreset.performClick()
        app.settle()

        // Field 3 of the beef entry is the target for wheel index 3, and it is stored as the same
        // string for probe 0.
        val target = SettingDataUtil.settings.meatTemps()[1].split("_")[3]
        assertEquals(target, app.device.meatTempSetting[0])
        assertEquals(3, app.device.meatRareIndex[0])
        // The command sent last carries probe 0 and the target passed through ceilToInt.
        val command = CommandBuilder.meatAlarmCommand(0, true, TempConverter.ceilToInt(target.toDouble()))
        assertArrayEquals(command.value, app.thermometer.commands.last())
    }

    @Test
    fun customTargetAndRangeAppearInTheList() {
        var list = openList()
        // extra_button on the last row opens the rlAdd panel, which offers a single target or a
        // range.
        row(list, lastMeat()).findViewById<View>(R.id.extra_button).performClick()
        assertEquals(View.VISIBLE, list.rlAdd.visibility)
        list.llMaxTemp.performClick()
        app.settle()
        val target = FragmentCreateTargetBinding.bind(app.current<CreateTargetFragment>().requireView())
        val count = SettingDataUtil.settings.meatNames().size
        target.e.setText("70")
        target.c.performClick()
        // An empty name shows its hint and nothing is saved
        assertEquals(View.VISIBLE, target.g.visibility)
        assertEquals(count, SettingDataUtil.settings.meatNames().size)
        target.d.setText("Brisket")
        target.c.performClick()
        app.settle()

        list = FragmentMeatListBinding.bind(app.current<MeatListFragment>().requireView())
        assertEquals("Brisket", rowText(row(list, lastMeat()), R.id.meat_name))
        // The row shows the stored target with a leading space and the ℃ sign.
        assertEquals(" 70℃", rowText(row(list, lastMeat()), R.id.meat_temp))

        // A range, typed digit by digit in °F
        SettingDataUtil.settings.setCelsius(false)
        // The range is entered after switching to °F.
        row(list, lastMeat()).findViewById<View>(R.id.extra_button).performClick()
        list.llRangeTemp.performClick()
        app.settle()
        val range = FragmentCreateRangeBinding.bind(app.current<CreateRangeFragment>().requireView())
        range.etName.setText("Ribs")
        "203".forEach { range.etHighTemp.append(it.toString()) }
        "145".forEach { range.etLowTemp.append(it.toString()) }
        // All three digits have to stay in the high field.
        assertEquals("203", range.etHighTemp.text.toString())
        range.save.performClick()
        app.settle()

        list = FragmentMeatListBinding.bind(app.current<MeatListFragment>().requireView())
        val ribs = row(list, lastMeat())
        assertEquals("Ribs", rowText(ribs, R.id.meat_name))
        // Stored low first and high second in Celsius, they convert back to the 145 and 203 °F
        // that were typed.
        val (low, high) = SettingDataUtil.settings.meatTemps().last().split("_").map { it.toDouble() }
        assertEquals(listOf(145, 203), listOf(TempConverter.toFahrenheit(low), TempConverter.toFahrenheit(high)))
        val shown = TempConverter.formatTempRounded(low, false) + " ~ " + TempConverter.formatTempWithUnitAlt(high, false)
        // The row uses two formatters, low rounded without a unit and high with one, joined by " ~
        // ".
        assertEquals(" $shown", rowText(ribs, R.id.meat_temp))
    }

    @Test
    fun editedDonenessStaysInOrderAndIsSaved() {
        val list = openList()
        row(list, 1).findViewById<View>(R.id.item_layout).performClick()
        list.ibtEdit.performClick()
        app.settle()
        val edit = FragmentEditRareTempBinding.bind(app.current<EditRareTempFragment>().requireView())
        // The five beef temperatures in order, with before[0] for rare and before[1] for medium
        // rare.
        val before = TempConverter.parseTempArray(SettingDataUtil.settings.meatTemps()[1], true).toList()

        // Rare rises at most to one below medium rare
        repeat(before[1] - before[0] + 2) { edit.btnAddRare.performClick() }
        // The rare clicks go two past the gap, so rare hits its cap: for example 52 and 57 give
        // seven clicks, and rare stops at 56; then medium drops by one.
        edit.btnReduceMedium.performClick()
        edit.btnConfirm.performClick()
        app.settle()

        val expected = listOf(before[1] - 1, before[1], before[2] - 1, before[3], before[4])
        assertEquals(expected, TempConverter.parseTempArray(SettingDataUtil.settings.meatTemps()[1], true).toList())
    }

    @Test
    fun attentionTipsBackArrowReturnsToTheSameProbesList() {
        // A two-probe thermometer, with the tips on
        app.bind(StandInThermometer(ThermoScanConfig.deviceNames[5], "C0:00:00:00:08:02"))
        // Toggled only when off, since the setting carries over between tests.
        if (!SettingDataUtil.settings.isAttentionEnabled) SettingDataUtil.toggleAttentions()
        // proSelect 1 opens the list for the second probe of the two-probe thermometer.
        app.open(R.id.MeatListFragment, bundleOf("proSelect" to 1))
        FragmentMeatListBinding.bind(app.current<MeatListFragment>().requireView()).btSetPreset.performClick()
        app.settle()
        FragmentAttentionBinding.bind(app.current<AttentionFragment>().requireView()).ivBack.performClick()
        app.settle()

        // Coming back from AttentionFragment must keep proSelect at 1 and not fall back to probe
        // 0.
        assertEquals(1, app.current<MeatListFragment>().requireArguments().getInt("proSelect"))
    }
}
