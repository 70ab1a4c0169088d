package com.renvofen.thermopro.data

/**
 * Snapshot of one probe's state on a device. Only the four alarm/vibration switches and recording
 * can be changed in place; everything else is fixed at construction.
 */
class TP960ProData(
    @get:JvmName("deviceIdValue") val deviceId: String,          //蓝牙id
    val deviceIndex: Int,          //序号
    val proIndex: Int,//传感器索引
    val connectState: Boolean,      //连接状态
    val proConnectState: Boolean,  //有传感器接触状态
    val proBattery: Int,        //传感器电量
    val boxBattery: Int,        //盒子电量
    val meatIndex: Int, //肉食类型
    val meatName: String?, //肉名
    val meatRareIndex: Int,//几分熟index
    val isCelsius: Boolean,              //当前温度单位
    val curTemp: Double,          //当前传感器的温度
    val ambientTemp: Double,      //当前环境的温度
    val targetTemps: ArrayList<Double>,//当前传感器的目标温度
    val ambientTempSetting: ArrayList<*>,//当前环境的目标温度
    val leftTime: Int,            //传感器剩余多少时间
    val timerSecond: Int,         //计时剩余秒数
    var alarmSwitch: Boolean,      //传感器警报开关/传感器警报铃声开关
    var vibrationSwitch: Boolean, //传感器警报震动开关
    var ambientAlarmSwitch: Boolean,      //环境警报开关/环境警报铃声开关
    var ambientVibrationSwitch: Boolean,  //环境警报震动开关
    var recording: Int,
    val proColor: Int,             // 传感器对应的颜色
    val curTemps: ArrayList<Double>
) {

    fun getDeviceId() = deviceId
    val isAlarmSwitch get() = alarmSwitch
    val isVibrationSwitch get() = vibrationSwitch
    val isAmbientAlarmSwitch get() = ambientAlarmSwitch
    val isAmbientVibrationSwitch get() = ambientVibrationSwitch

    /**
     * Two snapshots are equal when deviceId and deviceIndex match; null and other types are never
     * equal. proIndex, temperatures, switches and settings are ignored, so a newer reading of the
     * same slot equals the older one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TP960ProData) {
            if (deviceId == other.deviceId && deviceIndex == other.deviceIndex) {
                return true
            }
        }
        return false
    }

    /**
     * Hashes the same fields that equals compares, so equal snapshots hash alike and flipping a
     * switch or changing recording leaves the hash as it is.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + deviceIndex
        return result
    }

    /**
     * The unit flag is printed as "isC", not under its property name.
     */
    override fun toString(): String {
        return "TP960ProData(" +
                "deviceId=$deviceId, " +
                "deviceIndex=$deviceIndex, " +
                "proIndex=$proIndex, " +
                "connectState=$connectState, " +
                "proConnectState=$proConnectState, " +
                "proBattery=$proBattery, " +
                "boxBattery=$boxBattery, " +
                "meatIndex=$meatIndex, " +
                "meatName=$meatName, " +
                "meatRareIndex=$meatRareIndex, " +
                "isC=$isCelsius, " +
                "curTemp=$curTemp, " +
                "ambientTemp=$ambientTemp, " +
                "targetTemps=$targetTemps, " +
                "ambientTempSetting=$ambientTempSetting, " +
                "leftTime=$leftTime, " +
                "timerSecond=$timerSecond, " +
                "alarmSwitch=$alarmSwitch, " +
                "vibrationSwitch=$vibrationSwitch, " +
                "ambientAlarmSwitch=$ambientAlarmSwitch, " +
                "ambientVibrationSwitch=$ambientVibrationSwitch, " +
                "recording=$recording, " +
                "proColor=$proColor, " +
                "curTemps=$curTemps)"
    }

}
