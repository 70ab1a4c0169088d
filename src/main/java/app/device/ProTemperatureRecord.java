/*
 * Holds the app's settings as one Room entity row. The row holds the meat name, temperature and
 * doneness lists, a ringtone choice per alarm, the unit flag, several on/off switches and a few
 * indexes. Room builds it through the empty constructor and the setters. The long constructor is
 * for code that assembles a whole record at once, drawables included. Every getter returns the
 * live list rather than a copy, so a caller that edits it edits this record. The alias section
 * only reads the same fields under other names; its one writer is setRareIndexes.
 */
package app.device;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide settings, stored as the single row of setting_data. Meat temps are Celsius strings
 * ("low_high" for ranges); meatLevels holds the doneness index of meats 1, 5, 6 and 9.
 * meatIcons and ringtoneTitles are not stored: SettingDataUtil.init rebuilds them on every load.
 * Callers reach several fields under more than one name; those names are listed under "aliases".
 */
@Entity(tableName = "setting_data")
public class ProTemperatureRecord {
    @PrimaryKey
    private int id;
    @NonNull
    private ArrayList<String> meatNames = new ArrayList<>();
    @NonNull
    private ArrayList<String> meatTemps = new ArrayList<>();
    @NonNull
    private ArrayList<String> doneLevelNames = new ArrayList<>();
    @Ignore
    private ArrayList<Drawable> meatIcons = new ArrayList<>();
    @Ignore
    private ArrayList<String> ringtoneTitles = new ArrayList<>();
    @NonNull
    private ArrayList<Integer> alertModes = new ArrayList<>();   // ringtone per alarm: probe, ambient, ...
    private int maxTemp;
    private int minTemp;
    private boolean celsius;
    private boolean firstOptionEnabled;     // disconnect notice
    private int alertIndex;                 // disconnect alarm ringtone
    private boolean secondOptionEnabled;    // booster alarm / internal temperature
    @NonNull
    private ArrayList<Integer> meatLevels = new ArrayList<>();
    private boolean fourthOptionEnabled;    // attentions
    private int level;                      // pre-alarm level, index into R.array.pre_alarm
    private int count;                      // screen mode: 0 auto, 1 light, 2 dark
    @ColumnInfo(name = "ambient_alarm_switch")
    private boolean thirdOptionEnabled;
    @ColumnInfo(name = "start_recording_switch")
    private boolean sixthOptionEnabled;
    @ColumnInfo(name = "stop_recording_switch")
    private boolean seventhOptionEnabled;
    @ColumnInfo(name = "running_bg_switch")
    private boolean eighthOptionEnabled;

    public ProTemperatureRecord() {
    }

    /**
     * Keeps every list exactly as passed, without copying, so the caller and the record share the
     * same list objects afterwards.
     */
    @Ignore
    public ProTemperatureRecord(int id, ArrayList<String> meatNames, ArrayList<String> meatTemps,
                                ArrayList<String> doneLevelNames, ArrayList<Drawable> meatIcons,
                                ArrayList<String> ringtoneTitles, ArrayList<Integer> alertModes,
                                int maxTemp, int minTemp, boolean celsius, boolean firstOptionEnabled,
                                int alertIndex, boolean secondOptionEnabled, ArrayList<Integer> meatLevels,
                                boolean fourthOptionEnabled, int level, int count, boolean thirdOptionEnabled,
                                boolean sixthOptionEnabled, boolean seventhOptionEnabled,
                                boolean eighthOptionEnabled) {
        this.id = id;
        this.meatNames = meatNames;
        this.meatTemps = meatTemps;
        this.doneLevelNames = doneLevelNames;
        this.meatIcons = meatIcons;
        this.ringtoneTitles = ringtoneTitles;
        this.alertModes = alertModes;
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.celsius = celsius;
        this.firstOptionEnabled = firstOptionEnabled;
        this.alertIndex = alertIndex;
        this.secondOptionEnabled = secondOptionEnabled;
        this.meatLevels = meatLevels;
        this.fourthOptionEnabled = fourthOptionEnabled;
        this.level = level;
        this.count = count;
        this.thirdOptionEnabled = thirdOptionEnabled;
        this.sixthOptionEnabled = sixthOptionEnabled;
        this.seventhOptionEnabled = seventhOptionEnabled;
        this.eighthOptionEnabled = eighthOptionEnabled;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    @NonNull
    public ArrayList<String> getMeatNames() { return meatNames; }
    public void setMeatNames(@NonNull ArrayList<String> meatNames) { this.meatNames = meatNames; }
    @NonNull
    public ArrayList<String> getMeatTemps() { return meatTemps; }
    public void setMeatTemps(@NonNull ArrayList<String> meatTemps) { this.meatTemps = meatTemps; }
    @NonNull
    public ArrayList<String> getDoneLevelNames() { return doneLevelNames; }
    public void setDoneLevelNames(@NonNull ArrayList<String> doneLevelNames) { this.doneLevelNames = doneLevelNames; }
    public ArrayList<Drawable> getMeatIcons() { return meatIcons; }
    public void setMeatIcons(ArrayList<Drawable> meatIcons) { this.meatIcons = meatIcons; }
    public ArrayList<String> getRingtoneTitles() { return ringtoneTitles; }
    public void setRingtoneTitles(ArrayList<String> ringtoneTitles) { this.ringtoneTitles = ringtoneTitles; }
    @NonNull
    public ArrayList<Integer> getAlertModes() { return alertModes; }
    public void setAlertModes(@NonNull ArrayList<Integer> alertModes) { this.alertModes = alertModes; }
    public int getMaxTemp() { return maxTemp; }
    public void setMaxTemp(int maxTemp) { this.maxTemp = maxTemp; }
    public int getMinTemp() { return minTemp; }
    public void setMinTemp(int minTemp) { this.minTemp = minTemp; }
    public boolean isCelsius() { return celsius; }
    public void setCelsius(boolean celsius) { this.celsius = celsius; }
    public boolean isFirstOptionEnabled() { return firstOptionEnabled; }
    public void setFirstOptionEnabled(boolean firstOptionEnabled) { this.firstOptionEnabled = firstOptionEnabled; }
    public int getAlertIndex() { return alertIndex; }
    public void setAlertIndex(int alertIndex) { this.alertIndex = alertIndex; }
    public boolean isSecondOptionEnabled() { return secondOptionEnabled; }
    public void setSecondOptionEnabled(boolean secondOptionEnabled) { this.secondOptionEnabled = secondOptionEnabled; }
    @NonNull
    public ArrayList<Integer> getMeatLevels() { return meatLevels; }
    public void setMeatLevels(@NonNull ArrayList<Integer> meatLevels) { this.meatLevels = meatLevels; }
    public boolean isFourthOptionEnabled() { return fourthOptionEnabled; }
    public void setFourthOptionEnabled(boolean fourthOptionEnabled) { this.fourthOptionEnabled = fourthOptionEnabled; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isThirdOptionEnabled() { return thirdOptionEnabled; }
    public void setThirdOptionEnabled(boolean thirdOptionEnabled) { this.thirdOptionEnabled = thirdOptionEnabled; }
    public boolean isSixthOptionEnabled() { return sixthOptionEnabled; }
    public void setSixthOptionEnabled(boolean sixthOptionEnabled) { this.sixthOptionEnabled = sixthOptionEnabled; }
    public boolean isSeventhOptionEnabled() { return seventhOptionEnabled; }
    public void setSeventhOptionEnabled(boolean seventhOptionEnabled) { this.seventhOptionEnabled = seventhOptionEnabled; }
    public boolean isEighthOptionEnabled() { return eighthOptionEnabled; }
    public void setEighthOptionEnabled(boolean eighthOptionEnabled) { this.eighthOptionEnabled = eighthOptionEnabled; }

    // ---- aliases: the same fields under the names the screens and the BLE code use ----

    // temperature unit (true = Celsius)
    public boolean isCentigrade() { return celsius; }
    /**
     * All four read celsius and none of them writes it, so a change of unit goes through
     * setCelsius.
     */
    public boolean getCentigrade() { return celsius; }
    public boolean tempUnit() { return celsius; }
    public boolean getTempUnit() { return celsius; }
    /** Unit byte for the thermometer: 1 Celsius, 0 Fahrenheit. */
    public int getUnitMode() { return celsius ? 1 : 0; }

    // meat names
    @Ignore
    public ArrayList<String> meatNames() { return meatNames; }
    public ArrayList<String> getMeatList() { return meatNames; }
    public ArrayList<String> risNames() { return meatNames; }

    // meat temps
    @Ignore
    public ArrayList<String> meatTemps() { return meatTemps; }
    /**
     * Same live list as getMeatTemps, holding the same Celsius strings.
     */
    public ArrayList<String> getMeatTempSettings() { return meatTemps; }
    public ArrayList<String> meatTempRanges() { return meatTemps; }

    // meat icons
    @Ignore
    public ArrayList<Drawable> meatIcons() { return meatIcons; }
    /**
     * Same list as getMeatIcons. It is not stored, so on a freshly loaded record it is empty until
     * refilled, and indexing it before then throws.
     */
    public ArrayList<Drawable> risImages() { return meatIcons; }
    public ArrayList<Drawable> getTempIcons() { return meatIcons; }
    public ArrayList<Drawable> getMeatDrawables() { return meatIcons; }

    // doneness level names
    public ArrayList<String> getDonenessNames() { return doneLevelNames; }
    /**
     * Three more read-only names for doneLevelNames, all returning the same list object.
     */
    public ArrayList<String> rareLevelNames() { return doneLevelNames; }
    public ArrayList<String> getMeatRareNames() { return doneLevelNames; }
    public ArrayList<String> getPresetNames() { return doneLevelNames; }

    // doneness index of meats 1, 5, 6, 9
    public ArrayList<Integer> getRareIndexes() { return meatLevels; }
    /**
     * Live list, the same object getMeatLevels returns.
     */
    public ArrayList<Integer> rareIndices() { return meatLevels; }
    /**
     * Unlike setMeatLevels, this copies the given list. Later edits to indexes do not reach the
     * record, and any List type is accepted. A null argument throws from the ArrayList
     * constructor.
     */
    public void setRareIndexes(List<Integer> indexes) { this.meatLevels = new ArrayList<>(indexes); }

    // ringtone titles
    public ArrayList<String> getRingtoneNames() { return ringtoneTitles; }

    // alarm ringtones per alarm kind
    public ArrayList<Integer> getAlarmIndexes() { return alertModes; }
    /**
     * Both return alertModes itself; there is no alias setter, so replacing the list goes through
     * setAlertModes.
     */
    public ArrayList<Integer> getAlarmVoices() { return alertModes; }

    // disconnect alarm ringtone
    public int getDefaultAlarmIndex() { return alertIndex; }
    /**
     * Three names for alertIndex, returned unchanged.
     */
    public int getDisconnectVoice() { return alertIndex; }
    public int getRingtoneIndex() { return alertIndex; }

    // pre-alarm level
    public int getPreAlarmIndex() { return level; }
    /**
     * Both return level unchanged, so the value is still an index into the pre-alarm array.
     */
    public int getPreAlarmLevel() { return level; }

    // screen mode, also sent to the thermometer's display
    public int getThemeMode() { return count; }
    /**
     * Each of the four returns count as stored, without mapping or clamping it.
     */
    public int getScreenMode() { return count; }
    public int getBrightness() { return count; }
    public int syncValue() { return count; }

    // switches
    public boolean isDisconnectNoticeOn() { return firstOptionEnabled; }
    /**
     * Both disconnect names read firstOptionEnabled, so the notice and the alarm cannot be
     * switched apart through this record.
     */
    public boolean isDisconnectAlarmOn() { return firstOptionEnabled; }
    /**
     * Three names for secondOptionEnabled, so they always agree.
     */
    public boolean isBoosterAlarmOn() { return secondOptionEnabled; }
    public boolean isOver300C() { return secondOptionEnabled; }
    public boolean alarmEnabled() { return secondOptionEnabled; }
    public boolean isAmbientTemperatureOn() { return thirdOptionEnabled; }
    public boolean isAttentionsOn() { return fourthOptionEnabled; }
    public boolean isAttentionEnabled() { return fourthOptionEnabled; }

    @NonNull
    @Override
    public String toString() {
        // Leaves out meatIcons and ringtoneTitles, so the text shows only stored fields. The
        // switches appear under their ordinal names.
        return "ProTemperatureRecord{id=" + id + ", meatNames=" + meatNames + ", meatTemps=" + meatTemps
                + ", doneLevelNames=" + doneLevelNames + ", alertModes=" + alertModes + ", maxTemp=" + maxTemp
                + ", minTemp=" + minTemp + ", celsius=" + celsius + ", first=" + firstOptionEnabled
                + ", alertIndex=" + alertIndex + ", second=" + secondOptionEnabled + ", meatLevels=" + meatLevels
                + ", fourth=" + fourthOptionEnabled + ", level=" + level + ", count=" + count
                + ", third=" + thirdOptionEnabled + ", sixth=" + sixthOptionEnabled
                + ", seventh=" + seventhOptionEnabled + ", eighth=" + eighthOptionEnabled + "}";
    }
}
