package com.lantetia.lormera

import com.lantetia.lormera.util.FileDirUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.database.DatabaseManager
import com.lantetia.lormera.database.model.Works
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.util.concurrent.Executors

/**
 * Generating the arrangement, in a process of its own: the downloader that fetches it is a
 * process-wide singleton, bound to the first room that used it.
 */
class ArrangementTest : RoomTest() {
    @Test
    fun generatingStoresTheWorkWithItsArrangementForTheSoundConsole() {
        generate()
        // Read on another thread; Room refuses queries on the main thread by default.
        val works = Executors.newSingleThreadExecutor().submit<List<Works>> {
            DatabaseManager.getDatabase(app, MMKVUtil.userId)!!.worksDao().loadAllWorks()
        }
        liveUntil { works.isDone }
        // single() also checks that exactly one work was stored.
        val work = works.get().single()
        assertEquals(listOf("Folk", 90), listOf(work.style, work.bpm))
        val task = work.task_id
        // The saved request's arrangement names the same task.
        assertEquals(task, MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString())!!.arrangement!!.task_id)
        // The arrangement's archives are unpacked: a MIDI file per part, the vocal in three tunings.
        assertTrue(File(FileDirUtil.getMidiPath() + task).list()!!.isNotEmpty())
        // Sorted, since File.list() gives no set order.
        assertEquals(listOf("${task}_auto_high.wav", "${task}_auto_low.wav", "${task}_auto_mid.wav"),
            File(FileDirUtil.getAutoTunePath() + task).list()!!.sorted())
    }
}
