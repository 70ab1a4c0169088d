/*
 * Groups one probe's history readings under a profile with a last time.
 */
package com.renvofen.thermopro.bean

data class ProbeHistoryWrapper(
    val probeIndex: Int,
    val profile: ProfileBean,
    val lastTime: String,
    val itemList: MutableList<ProbeHistoryBean>,
)
