/*
 * Mutable request data with recording paths, a task id and bpm as required values, and optional or
 * defaulted lyric, path, line range and style fields.
 */
package com.lantetia.lormera.model.request

/**
 * start_line, end_line and makeScore default to 0, and the lyric and instrument strings default to
 * empty rather than null.
 */
data class AutoRequest(
    var beatsRecord: String,
    var recordPathOriginal: String,
    var recordPath: String,
    var lyricId: String? = null,
    var autoLowPath: String? = null,
    var autoMidPath :String?= null,
    var autoHighPath: String? = null,
    var taskId: Long ,
    var bpm : Int,
    var start_line:Int=0,
    var end_line:Int=0,
    var beatsRecordOss:String?=null,
    var style_name:String?=null,
    var makeScore:Int=0,
    var lyricContent :String? = "",
    var instrumentCode:String? = "",
    var lyricTitle: String? = "",
)
