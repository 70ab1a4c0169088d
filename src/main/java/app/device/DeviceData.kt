/*
 * Holds one Bluetooth thermometer's identity, live readings and per-probe settings as a Room row,
 * with the live BluetoothDevice kept out of the table. Per-probe values sit in parallel lists
 * indexed by probe position. The settings lists start with four entries to match the default probe
 * count, while the reading lists start empty. The three copy paths differ in list ownership, and
 * equality goes by deviceId alone.
 */
package app.device

import android.bluetooth.BluetoothDevice
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "device_data")
data class DeviceData(


    @PrimaryKey
    @ColumnInfo(name = "device_id")
    var deviceId : String = "unknown",
    var index : Int = 0,
    @ColumnInfo(name = "device_name")
    var deviceName : String = "TP960R",
    @Ignore
    var device: BluetoothDevice? = null,

    var isConnect : Boolean = false,


    var boxConnectState : ArrayList<Int> = ArrayList(),

    var deviceType : Int = 0 ,
    var deviceVersion : Double = 1.0, //硬件版本
    var deviceProCount : Int = 4,    //探针个数
    var deviceTemps: ArrayList<Double> = ArrayList(),
    var deviceAlarms : Int = -1,     //探针报警
    var deviceRssi : Int = 0,        //信号强度
    var deviceBattery : Int = 100,      //手持的电量
    var isCentigrade : Boolean = false, //摄氏华氏度
    var isDisconnectNotice : Boolean = false, //断开提醒
    var isAlarmVibration : Boolean = true,
    var preAlarmLevel : Int = 0,              //预警温度
    var alarmToneIndex : ArrayList<Int> = arrayListOf(0,0,0,0),   //提示声音
    var meatIndex : ArrayList<Int> = arrayListOf(0,0,0,0),        //肉类index
    var meatRareIndex : ArrayList<Int> = arrayListOf(-1,-1,-1,-1),  //熟度 index
    var meatNames : ArrayList<String> = arrayListOf("--","--","--","--"),    //- - 为空
    var meatTempSetting :ArrayList<String> = arrayListOf("--","--","--","--"), //- - 为空
    var leftTime : ArrayList<Int> = arrayListOf(0,0,0,0),                //倒记时，正计时
    var timerSet : ArrayList<Int> = arrayListOf(0,0,0,0),                 //计时设定
    var timerSecond : ArrayList<Int> = arrayListOf(-1,-1,-1,-1),          //计时秒数 -1 为空
    var timerTips : ArrayList<String> = arrayListOf("--","--","--","--"), //计时提示
    var deviceAmbientAlarms : Int = -1,               //环境温度报警
    var deviceAlarmsSwitch : ArrayList<Int> = arrayListOf(0,0,0,0),         //是否有提示音提示
    var deviceVibrationSwitch : ArrayList<Int> = arrayListOf(0,0,0,0),      //是否有震动提示
    var proBattery : ArrayList<Int> = ArrayList(),                         //探针的电池百分比
    @ColumnInfo(name = "pro_charge_state")
    var proChargeState : ArrayList<Int> = ArrayList(),                     //探针充电状态
    var bleIndex : Int = 0,                         // 蓝牙的索引

    var over300C: Int = 0,
    @ColumnInfo(name = "device_show_name")
    var deviceShowName : String = "",



//    --------------------------- 探针背景色 --------------------------------------------------
    @ColumnInfo(name = "pro_color_s")
    var proColors: ArrayList<Int> = arrayListOf(0,0,0,0),

){

    // A snapshot: like duplicate(), but every list is copied, so later edits to this instance do
    // not reach it.
    fun deepCopy() : DeviceData{
        // Arguments are positional and must follow the constructor's order, so a new property has
        // to be added here, in duplicate and in toString by hand. The BluetoothDevice reference is
        // shared, not copied.
        return DeviceData(deviceId, index, deviceName, device, isConnect, ArrayList(boxConnectState), deviceType,
            deviceVersion, deviceProCount, ArrayList(deviceTemps), deviceAlarms, deviceRssi, deviceBattery, isCentigrade,
            isDisconnectNotice, isAlarmVibration, preAlarmLevel, ArrayList(alarmToneIndex), ArrayList(meatIndex),
            ArrayList(meatRareIndex), ArrayList(meatNames), ArrayList(meatTempSetting), ArrayList(leftTime),
            ArrayList(timerSet), ArrayList(timerSecond), ArrayList(timerTips), deviceAmbientAlarms,
            ArrayList(deviceAlarmsSwitch), ArrayList(deviceVibrationSwitch), ArrayList(proBattery),
            ArrayList(proChargeState), bleIndex, over300C, deviceShowName, ArrayList(proColors))
    }

    // Shallow copy of every property into a new instance
    fun duplicate() : DeviceData{
        // Only the lists are shared: setting copy.meatNames[0] = "Beef" also changes this
        // instance, while assigning a new list or scalar to the copy does not.
        return DeviceData(deviceId, index, deviceName, device, isConnect, boxConnectState, deviceType,
            deviceVersion, deviceProCount, deviceTemps, deviceAlarms, deviceRssi, deviceBattery, isCentigrade,
            isDisconnectNotice, isAlarmVibration, preAlarmLevel, alarmToneIndex, meatIndex, meatRareIndex, meatNames,
            meatTempSetting, leftTime, timerSet, timerSecond, timerTips, deviceAmbientAlarms, deviceAlarmsSwitch,
            deviceVibrationSwitch, proBattery, proChargeState, bleIndex, over300C, deviceShowName, proColors)
    }
    // Refreshes connection state and readings from another instance of the device. It keeps this
    // one's id, index, names, meat, timer, alarm and color settings, deviceAlarms, bleIndex and
    // proChargeState, but isCentigrade is taken from d.
    fun copyFrom(d : DeviceData){
        this.device = d.device
        this.isConnect = d.isConnect
        // clone() gives this instance its own lists here and for deviceTemps, so later changes to
        // d's lists do not show here. The cast is unchecked.
        this.boxConnectState = d.boxConnectState.clone() as ArrayList<Int>
        this.deviceType = d.deviceType
        this.deviceVersion = d.deviceVersion
        this.deviceProCount = d.deviceProCount
        this.deviceTemps = d.deviceTemps.clone() as ArrayList<Double>
        this.deviceRssi = d.deviceRssi
        this.deviceBattery = d.deviceBattery
        this.isCentigrade = d.isCentigrade
        this.deviceAmbientAlarms = d.deviceAmbientAlarms
        // proBattery becomes the same list object as d's, so the two stay linked until one side
        // reassigns it.
        this.proBattery = d.proBattery
    }

    // Only deviceId is compared, so two instances of one device with different readings are equal,
    // and indexOf or contains finds a device by id.
    override fun equals(other: Any?): Boolean {
        return other != null && deviceId == (other as DeviceData).deviceId
    }

    // Hashes the same field that equals compares, so a HashSet keeps one entry per deviceId.
    override fun hashCode(): Int {
        return deviceId.hashCode()
    }
    override fun toString() : String{
        return "DeviceData(device_id=$deviceId, index=$index, deviceName=$deviceName, device=$device, " +
                "isConnect=$isConnect, boxConnectState=$boxConnectState, deviceType=$deviceType," +
                " deviceVersion=$deviceVersion, deviceProCount=$deviceProCount, deviceTemps=$deviceTemps," +
                " deviceAlarms=$deviceAlarms, deviceRssi=$deviceRssi, deviceBattery=$deviceBattery," +
                " isCentigrade=$isCentigrade, disconnectNotice=$isDisconnectNotice, " +
                "alarmVibration=$isAlarmVibration, preAlarm=$preAlarmLevel, alarmToneIndex=$alarmToneIndex," +
                " meatIndex=$meatIndex, meatRareIndex=$meatRareIndex, meatNames=$meatNames," +
                " meatTempSetting=$meatTempSetting, leftTime=$leftTime, timerSet=$timerSet," +
                " timerSecond=$timerSecond, timerTips=$timerTips, deviceAmbientAlarms=$deviceAmbientAlarms," +
                " deviceAlarmsSwitch=$deviceAlarmsSwitch, deviceVibrationSwitch=$deviceVibrationSwitch," +
                " proBattery=$proBattery, proChargeState=$proChargeState, bleIndex=$bleIndex," +
                " over300C=$over300C, deviceShowName=$deviceShowName, proColors=$proColors)"
    }
}
