/*
 * Turns the finished arrangement into a Works record, links the saved request to the recording and
 * the arrangement, and stores both; RecordFinisher calls it on the IO dispatcher.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.database.model.Works
import com.lantetia.lormera.model.response.Arrangement
import com.lantetia.lormera.util.MMKVUtil

internal class WorkCreator(private val fragment: RecordingRoomFragment, private val arrangement: Arrangement) {
    fun create(): Works {
        with(fragment) {
            // These ?. writes skip a null request, but the !! reads below then throw, so a missing
            // request fails the whole creation.
            mSaveKgInfoRequest?.recordPath = mRecordPath
            mSaveKgInfoRequest?.arrangement = arrangement
            mSaveKgInfoRequest?.task_id = arrangement.task_id
            val works = Works().apply {
                task_id = arrangement.task_id
                bpm = arrangement.bpm
                at_path = arrangement.at_path
                detail = arrangement.detail
                drum_path = arrangement.drum_path
                midi_url = arrangement.midi_url
                link = arrangement.link
                style = arrangement.style
                weak_bar = arrangement.weak_bar
                loop_path = arrangement.loop_path
                start_line = mSaveKgInfoRequest!!.start_line
                end_line = mSaveKgInfoRequest!!.end_line
                lyric_id = mSaveKgInfoRequest?.lyricId
                lyrics_content = mSaveKgInfoRequest?.lyricsContent
            }
            // The work is added through the view model before the updated request is saved, and
            // the same object is returned for navigation.
            mViewModel.addWork(works)
            MMKVUtil.saveKgInfoRequest(mSaveKgInfoRequest!!)
            return works
        }
    }
}
