/*
 * Exercises the settings menu and the screens it opens, with MainActivity under Robolectric and
 * Bluetooth permissions and the adapter set up before launch. setUp also puts two ringtone rows
 * into the shadow media store and has SettingDataUtil reload them, because the default alarm
 * choices need at least three ringtone titles. The tests move between screens through btn_menu and
 * the menu's buttons. current() takes the newest child fragment of the nav host, and the activity
 * getter reads the controller each time, so it names the new instance after a theme or language
 * change recreates the activity. settle() turns the looper in 100 ms steps with short real sleeps,
 * leaving time for background threads.
 */
package com.renvofen.thermopro.menu

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ContentValues
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ble.device.ThermoScanConfig
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.fragments.ContactsUsFragment
import com.renvofen.thermopro.activity.fragments.FaqFragment
import com.renvofen.thermopro.activity.fragments.MenuFragment
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentSettingMenuBinding
import command.CommandBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.thermometer.StandInThermometer
import java.time.Duration

/** The settings menu and the screens it opens, driven through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so tests that compare it before and after a recreate
     * see the new instance.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until the activity reports that initialization, which partly runs on background
        // threads, has finished.
        settle { activity.isInit() }
        // The default alarm choices index the third ringtone title, so the media store gets some.
        for (title in listOf("Bell", "Chime")) {
            // Each row is flagged IS_RINGTONE, and title_key holds the lowercase title.
            app.contentResolver.insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Audio.Media.DISPLAY_NAME, "$title.ogg")
                put(MediaStore.Audio.Media.MIME_TYPE, "audio/ogg")
                put(MediaStore.Audio.Media.TITLE, title)
                put("title_key", title.lowercase())
                put(MediaStore.Audio.Media.IS_RINGTONE, 1)
            })
        }
        // Reloads the ringtone titles now that the rows exist.
        SettingDataUtil.updateRingtones(app)
    }

    /** Runs the main looper while background threads (database, BLE timer) do their part. */
    private fun settle(until: () -> Boolean = { false }) {
        // Sixty rounds of 100 ms of looper time and a 20 ms real sleep; with the default condition
        // it always runs the full six seconds of looper time.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    /**
     * The cast is unchecked, so a fragment of the wrong type fails only where the caller uses it
     * as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> current(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as T

    private fun openMenu(): FragmentSettingMenuBinding {
        activity.findViewById<View>(R.id.btn_menu).performClick()
        settle()
        // Binds to the view the fragment already has and creates nothing new.
        return FragmentSettingMenuBinding.bind(current<MenuFragment>().requireView())
    }

    @Test
    fun celsiusAndBoosterSwitchesChangeSettingsAndSendTheirCommands() {
        val thermometer = StandInThermometer(ThermoScanConfig.deviceNames[3], "C0:00:00:00:11:01")
        thermometer.advertise()
        // Adds the thermometer to the bound devices only once a scan has seen it.
        settle { DeviceBounded.scannedDevices.any { it.deviceId == thermometer.address } }
        DeviceBounded.addOrUpdateDevice(DeviceBounded.scannedDevices.first { it.deviceId == thermometer.address })
        thermometer.advertise()
        val unitBefore = CommandBuilder.unitCommand(SettingDataUtil.settings.unitMode).value
        // The unit command for the current mode being written shows that the connection set-up has
        // finished.
        settle { thermometer.commands.any { it.contentEquals(unitBefore) } }
        thermometer.sendReading(30.0, 40.0)
        settle()
        val wasCelsius = SettingDataUtil.settings.isCelsius

        val menu = openMenu()
        // Command count before the tap; the first command after it has to be the unit command for
        // the new mode.
        val sent = thermometer.commands.size
        menu.ibtCF.performClick()
        settle { thermometer.commands.size > sent }

        assertEquals(!wasCelsius, SettingDataUtil.settings.isCelsius)
        // The icon has to show the unit that is now set.
        assertEquals(
            if (wasCelsius) R.mipmap.c_f_f else R.mipmap.c_f_c,
            shadowOf(menu.ibtCF.drawable).createdFromResId
        )
        assertArrayEquals(CommandBuilder.unitCommand(SettingDataUtil.settings.unitMode).value, thermometer.commands[sent])

        // The booster switch sends the base settings, which carry the booster alarm flag
        repeat(2) {
            // Two clicks test both directions; the second byte has to match the switch's new state
            // each time.
            val before = thermometer.commands.size
            menu.boosterAlarmButton.performClick()
            settle { thermometer.commands.size > before }
            val on = if (SettingDataUtil.settings.isBoosterAlarmOn) 1 else 0
            assertArrayEquals(byteArrayOf(0x0A, on.toByte()), thermometer.commands[before])
        }
    }

    @Test
    fun darkModeRecreatesTheActivityInNightMode() {
        val before = activity
        openMenu().screenDarkButton.performClick()
        settle()

        // After the tap the stored themeMode is 2, and the recreated activity runs in night mode.
        assertEquals(2, SettingDataUtil.settings.themeMode)
        assertNotSame(before, activity)
        assertEquals(
            Configuration.UI_MODE_NIGHT_YES,
            activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        )
    }

    @Test
    fun languageChoiceShowsTheMenuAndTheMeatsInThatLanguage() {
        val before = activity
        val menu = openMenu()
        // Wheel position 3 is Deutsch; the choice is applied only when btWvOk is clicked.
        menu.wvLanguage.currentItem = 3 // Deutsch
        menu.btWvOk.performClick()
        settle()

        assertNotSame(before, activity)
        // The new activity runs in the de locale, and the meat names in the settings follow it,
        // with index 1 being "Rind".
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertTrue(texts(current<MenuFragment>().requireView()).containsAll(listOf("Einstellungen", "Sprache", "Deutsch")))
        assertEquals("Rind", SettingDataUtil.getSettingData().getMeatNames()[1])
    }

    /**
     * Collects every TextView's text beneath v, depth-first in child order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun faqListsEachQuestionWithItsAnswer() {
        openMenu().ibtFaqs.performClick()
        settle()
        val list = current<FaqFragment>().requireView().findViewById<ExpandableListView>(R.id.faq_list)
        val adapter = list.expandableListAdapter

        // Twenty-six questions; index 25, the last, has to pair with the problem26 and answen26
        // strings.
        assertEquals(26, adapter.groupCount)
        val question = adapter.getGroupView(25, false, null, list).findViewById<TextView>(android.R.id.text1)
        val answer = adapter.getChildView(25, 0, true, null, list).findViewById<TextView>(android.R.id.text1)
        assertEquals(activity.getString(R.string.faqs_problem26), question.text.toString())
        assertEquals(activity.getString(R.string.faqs_answen26), answer.text.toString())
    }

    @Test
    fun contactButtonsFireTheirIntents() {
        openMenu().ibtContacts.performClick()
        settle()
        val contacts = current<ContactsUsFragment>().requireView()

        contacts.findViewById<View>(R.id.uk_phone).performClick()
        // Each tap starts a single activity; nextStartedActivity hands them out in the order they
        // were started.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+44 20 7946 0100", dial.data.toString())

        contacts.findViewById<View>(R.id.email).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:service@shop.example", mail.data.toString())
    }
}
