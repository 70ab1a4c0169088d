/*
 * Data holder for a temperature profile: name, value, item list, high and low limits (also in
 * separate C and F fields), icon and selection flags.
 */
package com.renvofen.thermopro.bean

import com.renvofen.thermopro.R

/**
 * By default a profile is single-temperature, unchecked and not custom-added, uses the app icon,
 * and has id "-1".
 */
data class ProfileBean(
    var name: String,
    var profileValue: String,
    var itemValues: MutableList<ProfileItem>,
    var highTemperatureNum: String = "",
    var lowTemperatureNum: String = "",
    var singleTemp: Boolean = true,
    var checked: Boolean = false,
    var iconRes: Int = R.mipmap.app_icon,
    var id: String = "-1",
    var highValueC: String = "",
    var lowValueC: String = "",
    var highValueF: String = "",
    var lowValueF: String = "",
    var isCustomAdd: Boolean = false,
    var iconFilePath: String = ""
)
