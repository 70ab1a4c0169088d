/*
 * Data record of one probe temperature reading with its address, time and profile; historyIndex
 * defaults to -1.
 */
package com.renvofen.thermopro.bean

data class ProbeHistoryBean(
    val probeIndex: Int,
    var address: String,
    var tempNum: String,
    var tempTime: String,
    var profile: ProfileBean,
    var historyIndex: Int = -1
)
