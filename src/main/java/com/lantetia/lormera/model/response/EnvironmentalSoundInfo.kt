/*
 * Describes one environmental sound, with a default for every field so an empty instance can be
 * built, plus a mutable selection flag.
 */
package com.lantetia.lormera.model.response

data class EnvironmentalSoundInfo(
    var id: String? = null,//比较奇怪，背景音乐的这个ID是字符串型的
    var name: String = "",
    var icon: String = "",
    var cover: String = "",
    var audio: String = "",
    var a_time: String? = null,
    var ss: String = "",
    var flag: Int = 0,
    var sorted: Int = 0,
    // 是否选中
    var select: Boolean = false
)
