/*
 * Process-wide holder of the app's settings record and of alarm playback. The record comes from
 * ensureSettings or init, which take the stored record or build defaults through
 * createDefaultSettings and then overwrite its locale-dependent lists. Reading settings throws
 * until one of them has run. Each mutator edits the record in place, and saveSetting writes the
 * whole record from a new background thread. Alarm sound plays through either a one-stream
 * SoundPool (index 0) or a RingtoneManager ringtone (index 1 and up), alongside a repeating
 * vibration; stopAlert stops all three. The final section only maps other names onto these
 * members.
 */
package com.renvofen.thermopro.data

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat
import app.device.ProTemperatureRecord
import com.renvofen.thermopro.R
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.TempConverter
import com.renvofen.thermopro.sql.AppDatabase
import kotlin.concurrent.thread

object SettingDataUtil {


    private var ringtone: Ringtone?=null
    private var _settings: ProTemperatureRecord?=null
    /**
     * Reading this before init, createDefaultSettings or ensureSettings has set the record throws
     * a NullPointerException; isEighthOptionEnabled reads _settings directly to avoid that.
     */
    var settings: ProTemperatureRecord
        @JvmName("settingsRecord") get() = _settings!!
        set(value) { _settings = value }
    private var soundPool: SoundPool?=null
    private var vibrator: Vibrator?=null
    private var ringtoneManager: RingtoneManager?=null
    /**
     * Timings in milliseconds, starting with an off period: 2000 off, 500 on, 2000 off, 500 on.
     * With repeat index 0 the whole pattern loops until the vibrator is cancelled.
     */
    private val vibratePattern: LongArray = longArrayOf(2000,500,2000,500)
    /**
     * These five values live in memory only; none of them goes into the record or into
     * saveSetting.
     */
    private var soundVolume=0
    private var sensitivity=0
    private var vibrateStrength:Int=2
    private var alarmVolume:Int=2
    private var alertMode:Int=2

    fun getAlarmVolume(): Int {
        return alarmVolume
    }

    /**
     * Calling loadRingtoneTitles also replaces ringtoneManager, so later playRingtone cursor
     * positions match the refreshed titles.
     */
    fun updateRingtones(application: Context) {
        getSettings().setRingtoneTitles(loadRingtoneTitles(application))
    }
    /**
     * A null stored means nothing is stored yet, so defaults are built; otherwise the stored record is
     * used and then topped up below.
     */
    fun init(application: Context,stored:ProTemperatureRecord?) {
        AppLogger.info("initSetting","sd:"+stored)
            if (stored == null) {
                createDefaultSettings(application)
            } else {
                settings = stored // 初始化settings
            }

        // This runs in both branches, so on the default path it replaces the vibrator that
        // createDefaultSettings obtained.
        vibrator = application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        val targetSize = 10

        // 判断长度是否足够
        if (getSettings().getMeatNames().size < targetSize) {
            getSettings().setMeatNames(getMeatNames(application))
            getSettings().setMeatTemps(getDefaultMeatTemps())
        }



        // These values are set on every init, not only for a new record: names, icons and ringtone
        // titles follow the current locale and device, and the limits are forced to 300 and -40.
        getSettings().setDoneLevelNames(getDoneLevelNames(application))
        getSettings().setMeatIcons(loadMeatIcons(application))
        getSettings().setRingtoneTitles(loadRingtoneTitles(application))
        getSettings().setMaxTemp(300)
        getSettings().setMinTemp(-40)

        val targetAlertSize=4
        // With fewer than four entries the list is replaced by four defaults; setProAlarm writes
        // into it by kind.
        if(getSettings().getAlertModes().size<targetAlertSize){
            getSettings().setAlertModes(arrayListOf(2,2, 0,2))//报警模式
        }
    }

    /**
     * Picks the vibrator by API level (VibratorManager from Android 12, the legacy service below),
     * then builds and installs a fresh record. The record is not saved here; it reaches the
     * database only on a later saveSetting.
     */
    fun createDefaultSettings(application: Context): ProTemperatureRecord {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                application.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            vibrator = application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }


        settings = ProTemperatureRecord(
            0,
            getMeatNames(application),
            getDefaultMeatTemps(),
            getDoneLevelNames(application),
            loadMeatIcons(application),
            loadRingtoneTitles(application),
            arrayListOf(2,2, 2,2),
            300,
            -40,
            false,
            true,
            0,
            true,
            arrayListOf(0,0,0,0),
            true,
            0,
            0,
            false,
            true,
            true,
            false
        )
        return getSettings()
    }


    /**
     * Builds a new single-stream pool on the alarm stream. Playback does not start in this call;
     * it happens once the sample has finished loading.
     */
    private fun loadAndPlaySound(application: Context, soundResourceId: Int, loop: Boolean) {
        val builder = SoundPool.Builder()
        builder.setMaxStreams(1)
        builder.setAudioAttributes(
            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_ALARM)
                .build()
        )
        val pool = builder.build()
        // A pool still looping from an earlier call is released, not left playing.
        soundPool?.release()
        soundPool = pool
        pool.load(application, soundResourceId, 1)
        // Play waits for the load-complete callback. A loop value of true passes -1 to repeat
        // forever; false passes 0 to play once.
        soundPool!!.setOnLoadCompleteListener { soundPoolLocal, sampleId, status ->
            playLoadedSound(loop, soundPoolLocal, sampleId, status)
        }
    }

    // The pool only ever holds one sample, so its id is always 1
    private fun playLoadedSound(loop: Boolean, soundPoolLocal: SoundPool, sampleId: Int, status: Int) {
        soundPoolLocal.play(1, 1.0f, 1.0f, 0, if (loop) -1 else 0, 1.0f)
    }
    /**
     * pos is a row of the RingtoneManager cursor, and ringtoneManager must already exist, so
     * loadRingtoneTitles has to have run first. playAlert passes index-1 because title 0 is the
     * default label. For example, alert index 3 shows titles[3] and plays cursor row 2.
     */
    private fun playRingtone(pos:Int) {
        ringtone?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
        ringtone =ringtoneManager!!.getRingtone(pos)
        ringtone!!.audioAttributes=(
            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_ALARM)
                .build()
        )
        ringtone!!.play()

    }
    /**
     * Ten names at positions 0 to 9; their order must match getDefaultMeatTemps, since the two
     * lists are read by the same index.
     */
    fun getMeatNames(application: Context): ArrayList<String> {
        AppLogger.logLong("meatNameDefault","meat1:"+application.getString(R.string.meat1))
        return arrayListOf(
            application.getString(R.string.meat0),
            application.getString(R.string.meat1),
            application.getString(R.string.meat2),
            application.getString(R.string.meat3),
            application.getString(R.string.meat4),
            application.getString(R.string.meat5),
            application.getString(R.string.meat6),
            application.getString(R.string.meat7),
            application.getString(R.string.meat8),
            application.getString(R.string.meat9)
        )
    }
    /**
     * Eleven drawables. Any resource that getDrawable cannot resolve makes the !! throw.
     */
    fun loadMeatIcons(application: Context): ArrayList<Drawable> {
        return arrayListOf(
            ContextCompat.getDrawable(application, R.mipmap.icon)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat1)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat2)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat3)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat4)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat5)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat6)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat7)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat8)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat10)!!,
            ContextCompat.getDrawable(application, R.mipmap.meat9)!!
        )
    }
    /**
     * Temperatures in Celsius. Each entry is either one value or several values joined by '_'. For
     * example, entry 0 "50_250" holds two values and entry 1 holds five, from 51.5 to 76.5.
     * addMeat, addMeatRange and the update methods write entries in this same format.
     */
    fun getDefaultMeatTemps(): ArrayList<String> {
        return arrayListOf(
            "50_250",
            "51.5_60_65.5_71_76.5",
            "63",
            "71",
            "74",
            "60_63_71_74_76.5",
            "71_74_76.5",
            "74",
            "74",
            "51.5_60_65.5_71_74"
        )
    }
    /**
     * Entry 0 is the localized default label, followed by one title per cursor row, so list
     * position n (n ≥ 1) is cursor row n-1. A null cursor leaves only the default entry.
     */
    fun loadRingtoneTitles(application: Context): ArrayList<String?> {
        //设置默认为系统默认铃声
        ringtoneManager = RingtoneManager(application)
        val cursor = ringtoneManager!!.cursor
        var title: String?= application.resources.getString(R.string.ring_default)
        val titles = ArrayList<String?>()
        titles.add(title)
        while (cursor?.moveToNext() == true) {
            // If there is no "title" column (index -1), the title is read from column 0 instead.
            val index= cursor.getColumnIndex("title")
            title = cursor.getString(if (index < 0) 0 else index)
            titles.add(title)
        }
        return titles

    }
    /**
     * Each call starts a new thread that writes the whole current record and returns before the
     * write finishes.
     */
    fun saveSetting() {
        thread(start = true) {
            AppContext.getInstance().db.proTemperatureRecordDao().save(getSettings())
        }
    }
    fun setSoundVolume(volume:Int){
        soundVolume=volume
    }
    fun setVibrateStrength(strength:Int){
        vibrateStrength=strength
    }
    fun setAlertMode(mode:Int){
        alertMode=mode
    }

    fun setAlarmVolume(volume:Int){
        alarmVolume =volume
    }


    fun setSensitivity(sensitivity: Int) {
        this.sensitivity=sensitivity
    }

    fun getSoundVolume(): Int {
        return soundVolume
    }

    fun getVibrateStrength(): Int {
        return vibrateStrength
    }

    fun getAlertMode(): Int {
        return alertMode
    }

    fun getSensitivity(): Int {
        return sensitivity
    }

    /**
     * Overwrites the first ten meat names and every done-level name in place with strings in the
     * current locale. Custom meats past index 9 and all temperatures keep their values, and
     * nothing is saved. The meat list needs at least ten entries, and the done-level list no more
     * than five, or an index throws.
     */
    fun restoreDefaults(application: Context):ProTemperatureRecord{
        val defaultMeatNames= getMeatNames(application)
        var i=0
        for (item in defaultMeatNames) {
            getSettings().getMeatNames()[i]=item
            i++
        }
        val doneLevelNames= getDoneLevelNames(application)
        i=0
        for (item in getSettings().getDoneLevelNames()) {
            getSettings().getDoneLevelNames()[i]=doneLevelNames[i]
            i++
        }
        return getSettings()
    }

    /**
     * Only custom meats at index 10 and above can be removed; indexes 0 to 9 are ignored. Removing
     * the temperature and the name at the same index keeps the two lists aligned.
     */
    fun removeMeat(index: Int) {
        if (index >= 10) {
            getSettings().getMeatTemps().removeAt(index)
            getSettings().getMeatNames().removeAt(index)
            saveSetting()
        }
    }


    /**
     * Nothing plays while the alarm stream volume is 0. Index 0 loops the bundled sound; index n
     * plays the ringtone shown as titles[n].
     */
    fun playAlert(application: Context, index: Int){
        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamType = AudioManager.STREAM_ALARM
        val volume = audioManager.getStreamVolume(streamType)

        if (volume <= 0) {
            return
        }
        if(index==0){
            loadAndPlaySound(application,R.raw.h, true)
        }else{
            playRingtone(index-1)
        }
    }
    /**
     * A negative index returns before anything is stopped. Otherwise the current pool, vibration
     * and ringtone are stopped first, so only one alarm sounds at a time. The vibrator must
     * already exist from init or createDefaultSettings, or the !! throws.
     */
    fun startAlarm(application: Context, index: Int, voice:Boolean, vibrator:Boolean){
        if (index < 0) return
        soundPool?.release()
        soundPool=null
        this.vibrator!!.cancel()
        this.ringtone?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }

        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamType = AudioManager.STREAM_ALARM
        val volume = audioManager.getStreamVolume(streamType)
        val ringerMode = audioManager.ringerMode

        if(voice){
            if (volume>0) {
                playAlert(application,index)
            }
        }
        if (vibrator){
            // Vibration is skipped only in silent ringer mode; in vibrate mode it still runs.
            // Repeat index 0 loops the pattern until stopAlert.
            if (ringerMode!= AudioManager.RINGER_MODE_SILENT){
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                    val effect: VibrationEffect =
                        VibrationEffect.createWaveform(vibratePattern,0)
                    this.vibrator!!.vibrate(effect)
                }else{
                    this.vibrator!!.vibrate(vibratePattern,0)
                }
            }

        }
    }
    /**
     * Each of the three sources is stopped only if present. The pool is released and set to null,
     * so the next loadAndPlaySound builds a new one.
     */
    fun stopAlert() {
        AppLogger . info ("----", "------------stopNoting------------")
        // 如果是SoundPool播放的声音
        soundPool?.let { pool ->
            pool.stop(1)
            pool.release()
            soundPool = null
        }

        // 如果是震动
        vibrator?.cancel()

        // 如果是铃声播放的声音
        ringtone?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
    }

    fun addMeat(newTempName: String, newTemp:Int) {
        // The input is in the display unit and is stored in Celsius, as a Double string. For
        // example, 63 with Celsius on is stored as "63.0".
        val temp=if (getSettings().isCelsius()) newTemp*1.0 else TempConverter.toCelsius(newTemp)
        getSettings().getMeatNames().add(newTempName)
        getSettings().getMeatTemps().add(temp.toString())
        saveSetting()

    }
    fun addMeatRange(newTempName: String, newTemp1:Int, newTemp2:Int) {
        getSettings().getMeatNames().add(newTempName)
        val temp1=if (getSettings().isCelsius()) newTemp1*1.0 else TempConverter.toCelsius(newTemp1)
        val temp2=if (getSettings().isCelsius()) newTemp2*1.0 else TempConverter.toCelsius(newTemp2)
        // Stored as low_high; for example, 60 and 70 in Celsius become "60.0_70.0".
        val range="${temp1}_$temp2"
        getSettings().getMeatTemps().add(range)
        saveSetting()
    }
    /**
     * Each toggle flips the value, starts the save, and returns the new value.
     */
    fun toggleFirstOption():Boolean{
        settings.setFirstOptionEnabled(!getSettings().isFirstOptionEnabled())
        saveSetting()
        return getSettings().isFirstOptionEnabled()
    }
    fun toggleSecondOption():Boolean{
        settings.setSecondOptionEnabled(!getSettings().isSecondOptionEnabled())
        saveSetting()
        return getSettings().isSecondOptionEnabled()
    }
    fun toggleThirdOption():Boolean{
        settings.setThirdOptionEnabled(!getSettings().isThirdOptionEnabled())
        saveSetting()
        return getSettings().isThirdOptionEnabled()
    }
    fun setMeatLevel(index:Int,level:Int){
        settings.getMeatLevels().set(index, level)
        saveSetting()
    }

    fun setAlertIndex(index: Int) {
        settings.setAlertIndex(index)
        saveSetting()
    }

    fun setLevel(i: Int) {
        settings.setLevel(i)
        saveSetting()
    }

    fun toggleFourthOption():Boolean{
        settings.setFourthOptionEnabled(!getSettings().isFourthOptionEnabled())
        saveSetting()
        return getSettings().isFourthOptionEnabled()
    }
    fun toggleEighthOption():Boolean{
        settings.let { it.setEighthOptionEnabled(!it.isEighthOptionEnabled()) }
        saveSetting()
        return isEighthOptionEnabled()
    }

    fun setCount(i: Int) {
        settings.setCount(i)
        saveSetting()
    }

    fun toggleSixthOption():Boolean{
        settings.setSixthOptionEnabled(!getSettings().isSixthOptionEnabled())
        saveSetting()
        return getSettings().isSixthOptionEnabled()
    }
    fun toggleSeventhOption():Boolean{
        settings.setSeventhOptionEnabled(!getSettings().isSeventhOptionEnabled())
        saveSetting()
        return getSettings().isSeventhOptionEnabled()
    }
    /**
     * This is the Celsius display flag. The add and update methods read it to decide whether to
     * convert input; temperatures already stored are not converted when it flips.
     */
    fun toggleFifthOption():Boolean{
        settings.setCelsius(!getSettings().isCelsius())
        saveSetting()
        return getSettings().isCelsius()
    }

    /**
     * Returns the preset default, not the stored and possibly edited value; an index of 10 or more
     * throws.
     */
    fun getMeatTemp(index: Int):String{
        return getDefaultMeatTemps()[index]
    }

    fun getDoneLevelNames(application: Context):ArrayList<String>{
        return arrayListOf(
            application.getString(R.string.n_rare),
            application.getString(R.string.m_rare),
            application.getString(R.string.medium),
            application.getString(R.string.m_well),
            application.getString(R.string.well_done)
        )
    }

    /**
     * Returns true only when a record is already in memory. With a database, loading runs on a
     * background thread and false is returned at once; settings stays unset until that thread's
     * init finishes. Without a database, defaults are built synchronously, but false is still
     * returned.
     */
    fun ensureSettings(application: Context,db: AppDatabase?):Boolean{
        if (_settings!=null){
            return true
        }
        if (db!=null){
            thread(start = true) {
                init(application,db.proTemperatureRecordDao().load())
            }
        }else{
            createDefaultSettings(application)
        }
        return false
    }
    fun updateMeatTemp( index: Int, newTemp: Int ){
        // An index at or past the end of the list is ignored without error.
        if (index<getSettings().getMeatTemps().size){
            val temp=if (getSettings().isCelsius()) newTemp*1.0 else TempConverter.toCelsius(newTemp)

            getSettings().getMeatTemps()[index] = temp.toString()
            saveSetting()
        }
    }
    fun updateMeatRange(index: Int, newTemp1: Int,newTemp2: Int ){
        if (index<getSettings().getMeatTemps().size){
            val temp1=if (getSettings().isCelsius()) newTemp1*1.0 else TempConverter.toCelsius(newTemp1)
            val temp2=if (getSettings().isCelsius()) newTemp2*1.0 else TempConverter.toCelsius(newTemp2)
            getSettings().getMeatTemps()[index] = "${temp1}_$temp2"
            saveSetting()
        }
    }
    /**
     * Converts each value and joins them with '_'. For example, Celsius [60, 71] becomes
     * "60.0_71.0", and an empty list stores "".
     */
    fun updateMeatTemps( index: Int, temps: ArrayList<Int> ){
        if (index<getSettings().getMeatTemps().size){
            var newTemp=""
            var i=0
            for(temp in temps){
                val t=if (getSettings().isCelsius()) temp*1.0 else TempConverter.toCelsius(temp)
                newTemp+=if(i==0) "$t" else "_$t"
                i++
            }
            getSettings().getMeatTemps()[index] = newTemp
            saveSetting()
        }
    }

    /**
     * Returns false instead of throwing while no record exists yet.
     */
    fun isEighthOptionEnabled(): Boolean {
        val current = _settings
        if (current != null) {
            return current.isEighthOptionEnabled()
        }
        return false
    }

    fun getSettings(): ProTemperatureRecord {
        return settings
    }

    // ---- other names callers use for the members above ----

    val instance get() = this
    fun settings() = getSettings()
    @get:JvmName("settingAlias")
    val setting get() = getSettings()
    fun getSetting() = getSettings()
    fun getConfig() = getSettings()
    fun getSettingData() = getSettings()
    fun getUnitSetting() = getSettings()
    fun meatSettings() = getSettings()
    val record get() = getSettings()

    /**
     * Both return ensureSettings' result, which is true only if the record was already loaded.
     */
    fun loadSettings(application: Context, db: AppDatabase?) = ensureSettings(application, db)
    fun isDataReady(application: Context, db: AppDatabase?) = ensureSettings(application, db)
    fun save() = saveSetting()
    fun saveSettings() = saveSetting()
    fun stopAlarm() = stopAlert()
    fun stopRingtone() = stopAlert()
    /**
     * These public overloads take a Context and an alert index; the private playRingtone takes a
     * cursor row.
     */
    fun playRingtone(application: Context, index: Int) = playAlert(application, index)
    fun applyRingtone(application: Context, index: Int) = playAlert(application, index)

    fun addCustomRange(newTempName: String, low: Int, high: Int) = addMeatRange(newTempName, low, high)
    fun saveMeatTips(index: Int, low: Int, high: Int) = updateMeatRange(index, low, high)
    fun saveMeatTem(index: Int, newTemp: Int) = updateMeatTemp(index, newTemp)
    fun saveMeatTemps(index: Int, temps: ArrayList<Int>) = updateMeatTemps(index, temps)
    fun getMeatTem(index: Int) = getMeatTemp(index)
    fun meatTempRange(index: Int) = getMeatTemp(index)

    // Doneness of meats 1, 5, 6 and 9 while the preset list is open (working values); the
    // record's meatLevels (getRareIndexes/setRareIndexes) keep them.
    private val rareWorking = arrayListOf(0, 0, 0, 0)
    fun getRare1() = rareWorking[0]
    fun getRare5() = rareWorking[1]
    fun getRare6() = rareWorking[2]
    fun getRare9() = rareWorking[3]
    /**
     * These setters change only the in-memory list; nothing here saves.
     */
    fun setRare1(level: Int) { rareWorking[0] = level }
    fun setRare5(level: Int) { rareWorking[1] = level }
    fun setRare6(level: Int) { rareWorking[2] = level }
    fun setRare9(level: Int) { rareWorking[3] = level }
    fun getMeat1RareIndex() = getRare1()
    fun getMeat5RareIndex() = getRare5()
    fun getMeat6RareIndex() = getRare6()
    fun getMeat9RareIndex() = getRare9()
    fun setMeat1RareIndex(level: Int) = setRare1(level)
    fun setMeat5RareIndex(level: Int) = setRare5(level)
    fun setMeat6RareIndex(level: Int) = setRare6(level)
    fun setMeat9RareIndex(level: Int) = setRare9(level)

    // Switch taps: each flips its switch, saves and returns the new state.
    fun toggleDisconnectNotice() = toggleFirstOption()
    fun toggleBoosterAlarm() = toggleSecondOption()
    fun toggleAmbientTemperature() = toggleThirdOption()
    fun toggleAttentions() = toggleFourthOption()
    fun toggleCelsius() = toggleFifthOption()
    fun toggleStartRecordingTips() = toggleSixthOption()
    fun toggleStopRecordingTips() = toggleSeventhOption()
    fun toggleBgNotification() = toggleEighthOption()
    fun isBgNotificationOn() = isEighthOptionEnabled()

    /**
     * Each of these saves the record after setting it.
     */
    fun setDefaultAlarm(index: Int) = setAlertIndex(index)
    fun setPreAlarmIndex(index: Int) = setLevel(index)
    fun setScreenMode(mode: Int) = setCount(mode)
    // Ringtone of one alarm kind (0 probe, 1 ambient); the caller saves.
    fun setProAlarm(kind: Int, index: Int) {
        // The kind must be below the alertModes size; init tops the list up to four entries.
        getSettings().getAlertModes()[kind] = index
    }

    // The probe page last opened, counted over all bound devices' probes; memory only.
    private var pagePosition = 0
    fun getPagePosition() = pagePosition
    fun setPagePosition(position: Int) {
        pagePosition = position
    }
    fun setCurrentProbe(position: Int) = setPagePosition(position)

    // After a language change: names and ringtone titles in the new language.
    fun loadLanguage(application: Context) = restoreDefaults(application)
    /**
     * Neither alias saves the record.
     */
    fun reloadSetting(application: Context) = updateRingtones(application)



}
