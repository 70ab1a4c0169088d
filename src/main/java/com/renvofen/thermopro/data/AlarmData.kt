package com.renvofen.thermopro.data

/**
 * Holds one alarm event for a probe channel of a device. Only isNew and proColor can change after
 * construction.
 */
class AlarmData {
    val device: String // 蓝牙地址
    val probeIndex: Int      // 蓝牙地址对应的通道
    val alarmType: Int  //当前数据的类型
    val tempAlarmType: Int //当前数据的类型
    val curTemp: Double      //当前传感器的温度
    val alarmTimeMs: Long      //报警时间
    val alarmText: String?      //报警文字
    var isNew = true // 是否是新的报警类型
    var proColor = 0

    /**
     * In this form isNew keeps its default of true and proColor is 0.
     */
    constructor(device: String, probeIndex: Int, alarmType: Int,tempAlarmType: Int,curTemp: Double,alarmTimeMs: Long,alarmText: String?) {
        this.device = device
        this.probeIndex = probeIndex
        this.alarmType = alarmType
        this.tempAlarmType = tempAlarmType
        this.curTemp = curTemp
        this.alarmTimeMs = alarmTimeMs
        this.alarmText = alarmText
        this.proColor = 0
    }

    /**
     * This form takes the color from the caller, and isNew stays true.
     */
    constructor(device: String, probeIndex: Int, alarmType: Int,tempAlarmType: Int,curTemp: Double,alarmTimeMs: Long,alarmText: String?,proColor: Int) {
        this.device = device
        this.probeIndex = probeIndex
        this.alarmType = alarmType
        this.tempAlarmType = tempAlarmType
        this.curTemp = curTemp
        this.alarmTimeMs = alarmTimeMs
        this.alarmText = alarmText
        this.proColor = proColor
    }

    constructor(device: String, probeIndex: Int, alarmType: Int,tempAlarmType: Int,curTemp: Double,alarmTimeMs: Long,alarmText: String?,isNew: Boolean,proColor: Int) {
        this.device = device
        this.probeIndex = probeIndex
        this.alarmType = alarmType
        this.tempAlarmType = tempAlarmType
        this.curTemp = curTemp
        this.alarmTimeMs = alarmTimeMs
        this.alarmText = alarmText
        this.isNew = isNew
        this.proColor = proColor
    }

    /**
     * Two alarms are equal when device, probeIndex and alarmType match. Alarms that differ only in
     * temperature, time, text, tempAlarmType or color count as the same alarm.
     */
    override fun equals(other: Any?): Boolean {
        other as AlarmData
        return (device == other.device) && (probeIndex == other.probeIndex) && (alarmType == other.alarmType)
    }

    /**
     * Hashes the same fields that equals compares, so equal alarms hash alike and changing isNew
     * or proColor leaves the hash as it is.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + probeIndex
        result = 31 * result + alarmType
        return result
    }

    override fun toString(): String {
        return "AlarmData(device=$device, probe=$probeIndex, alarmType=$alarmType, tempAlarmType=$tempAlarmType, curTemp=$curTemp, alarmTimeMs=$alarmTimeMs, alarmText=$alarmText, isNew=$isNew, proColor=$proColor)"
    }


}
