/*
 * Mutable holder for one named profile entry with its value, a checked flag, and separate Celsius
 * and Fahrenheit values.
 */
package com.renvofen.thermopro.bean

data class ProfileItem(
    var itemName: String,
    var itemValue: String,
    var checked: Boolean = false,
    var itemValueC: String = "",// 摄氏度下的预警值
    var itemValueF: String = "" //华氏度下的预警值
)
