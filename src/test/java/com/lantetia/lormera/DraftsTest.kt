/*
 * Drives the draft jobs end to end: each test builds a fresh runtime, signs a user in against the
 * local AppServer, and then sends operations through route.nativeDataInteraction, reading the
 * answers the callback collects. The helpers share state. Every invoke appends to answers, and ask
 * waits until that list has grown past the size it had before the call. dao opens the database of
 * the user id MMKV holds, so it only works after signIn. Database calls go through onThread, which
 * runs them off the main thread and rethrows their failure. The draft box is opened through the
 * uni-app route and checked on the screen.
 */
package com.lantetia.lormera

import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.database.DatabaseManager
import com.lantetia.lormera.database.model.DraftWorks
import com.lantetia.lormera.database.model.Works
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.MainActivity
import com.lantetia.lormera.viewmodel.RecordViewModel
import io.dcloud.PandoraEntryActivity
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The draft jobs of a signed-in user, as the uni-app side calls them and as the draft box shows them. */
@RunWith(RobolectricTestRunner::class)
class DraftsTest {
    /**
     * JUnit builds a new test object for each test, so every test gets its own started server,
     * which tearDown closes.
     */
    private val server = AppServer().start().point()
    private lateinit var device: Device
    /**
     * Every JSONObject the callback has received, in arrival order; ask returns the last one.
     */
    private val answers = ArrayList<JSONObject>()
    private val callback = object : UniJSCallback {
        // Each answer is cast to JSONObject, so an answer of any other type throws here.
        override fun invoke(data: Any?) { answers += data as JSONObject }
        // Keep-alive answers are dropped, so ask only waits on invoke.
        override fun invokeAndKeepAlive(data: Any?) {}
    }

    @Before
    fun startSignedIn() {
        // signIn must come after startRuntime: it saves the token and the user id that dao() keys
        // the database on.
        device = startRuntime()
        signIn("13800000001")
    }

    @After
    fun tearDown() = server.close()

    /**
     * Takes the answer count before the call, then turns the main looper until one more answer has
     * arrived.
     */
    private fun ask(operation: String, data: String): JSONObject {
        val before = answers.size
        route.nativeDataInteraction(operation, JSONObject.parseObject(data), callback)
        await { answers.size > before }
        return answers.last()
    }

    /**
     * Gives the draft a client id, so it is stored without asking the server, as the first test
     * shows; record_oss_path is built from the id, and lyric_select is always 1,2.
     */
    private fun draft(id: String, status: Int, lyric: String) = ask("addDraft",
        "{\"id\":\"$id\",\"type\":1,\"author\":\"1\",\"status\":$status,\"record_oss_path\":\"https://oss/$id.wav\"," +
            "\"record_path\":\"/none.wav\",\"lyric_content\":\"$lyric\",\"lyric_select\":\"1,2\",\"bpm\":100,\"style\":\"Rock\"}")

    /**
     * Needs Global.context and a signed-in user id, or the !! throws; each call looks the DAO up
     * again for the current user.
     */
    private fun dao() = DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())!!.draftWorksDao()

    /**
     * Runs block on a new thread and joins it, so the caller gets either the value or the
     * exception block threw.
     */
    private fun <T> onThread(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /**
     * The title's count, e.g. 草稿箱(3) for three drafts, is how the test knows the list has loaded.
     */
    private fun openBox(count: Int) {
        route.gotoNativePage("gotoDraftBox", false, JSONObject())
        device.idle()
        await { device.screen().contains("草稿箱($count)") }
    }

    @Test
    fun addDraftRegistersNewDraftsWithTheServerAndCountsThem() {
        // A draft without an id gets state 1 and is registered with the server, which keeps it
        // under the id it assigns.
        assertEquals(1, ask("addDraft", "{\"type\":1,\"author\":\"1\",\"status\":1,\"record_oss_path\":\"https://oss/a.wav\",\"record_path\":\"/none.wav\"}")["state"])
        // single() fails unless exactly one draft reached the server.
        val (id, registered) = server.drafts.entries.single()
        assertEquals("https://oss/a.wav", registered["path"])
        // The server's id is stored as the local row's clientId.
        assertEquals(id, onThread { dao().loadOneDraftWorks(id) }!!.clientId)

        // The server refuses a draft without audio: the uni-app side hears it.
        assertEquals(0, ask("addDraft", "{\"type\":1,\"author\":\"1\",\"status\":1,\"record_oss_path\":\"\"}")["state"])
        // A draft the uni-app side already numbered is stored as given, without the server.
        assertEquals(1, draft("700", 2, "词")["state"])
        // Still one entry: neither the refused draft nor draft 700 added anything to the server.
        assertEquals(1, server.drafts.size)
        // Two local rows, the registered draft and 700, so the refused draft was not stored.
        assertEquals(2, ask("draftCount", "{}")["count"])
    }

    @Test
    fun draftBoxListsNewestFirstAndDeletesOneOrAll() {
        // The 5 ms gaps keep the three drafts' creation order unambiguous for the newest-first
        // list.
        for (i in 1..3) { draft("50$i", 1, "词$i"); Thread.sleep(5) }
        openBox(3)
        val lyrics = device.screen().filter { it.startsWith("词") }
        assertEquals(listOf("词3", "词2", "词1"), lyrics)
        // Earlier requests, such as the sign-in, are skipped until the draft sync call turns up.
        var sync = server.takeRequest()
        while (!sync.path!!.endsWith("draft/sync_draft")) sync = server.takeRequest()
        // The sync body lists the client ids newest first, as the screen does.
        assertTrue(sync.body.readUtf8().contains("503,502,501"))

        val list = device.activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Child 0 is the top row, the newest draft 词3.
        list.getChildAt(0).performLongClick()
        // idle() first, so the menu the long press opens is on screen before 删除 is looked for.
        device.idle().press("删除")
        await { device.screen().contains("草稿箱(2)") }
        assertEquals(listOf("词2", "词1"), device.screen().filter { it.startsWith("词") })

        // The second 删除 hits the confirm dialog, which press finds first because dialogs are
        // searched before the activity.
        device.press("选择").press("全选").press("删除").press("删除")
        await { device.screen().contains("草稿箱(0)") }
        // The native count agrees with the emptied box.
        assertEquals(0, ask("draftCount", "{}")["count"])
    }

    @Test
    fun reopeningADraftReturnsToTheRuntimeOrOpensTheRecordingRoom() {
        draft("601", 2, "成品")
        Thread.sleep(5)
        // The \\n in the Kotlin source is \n in the JSON, so the stored lyric holds real line
        // breaks.
        draft("602", 1, "一\\n二\\n三")
        openBox(2)
        // Pressing the status-1 draft's lyric opens the recording room with that lyric shown.
        device.press("一\n二\n三")
        assertEquals(R.id.recording_room_fragment, device.destination())
        assertTrue(device.screen().contains("一\n二\n三"))

        (device.activity as MainActivity).finish()
        // MainActivity was finished, so the box opens in a new activity and the list must be
        // looked up again.
        openBox(2)
        val list = device.activity.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { (it.tag as DraftWorks).status == 2 }.performClick()
        // Gives the 300 ms the app needs before it hands back to PandoraEntryActivity.
        device.idle(300)
        assertTrue(device.activity is PandoraEntryActivity)
        // Each EVENTS entry is an event name, a space, then JSON; the last toUniappPage entry is
        // parsed.
        val sent = PandoraEntryActivity.EVENTS.last { it.startsWith("toUniappPage") }.substringAfter(" ").let(JSONObject::parseObject)
        // start_line 1 and end_line 2 come from the lyric_select 1,2 that draft() sets, and
        // recordPath from the OSS path, not from record_path.
        assertEquals(listOf("fromDraft", "601", "https://oss/601.wav", "1", "2"),
            listOf(sent["type"], sent["draftEditId"], sent["recordPath"], sent["start_line"], sent["end_line"]))
    }

    @Test
    fun publishedDraftIsDroppedWithTheSavedRequestForRapOrHumming2() {
        draft("801", 2, "词")
        MMKVUtil.saveKgInfoRequest(SaveKgInfoRequest())
        // No answer is awaited for rkSendSuccess, so the test polls the database for the row to
        // go.
        route.nativeDataInteraction("rkSendSuccess", JSONObject.parseObject("{\"id\":\"801\",\"rapOrHumming\":2}"), callback)
        await { onThread { dao().loadOneDraftWorks("801") } == null }
        assertNull(MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString()))
    }

    @Test
    fun roomRules() {
        // Insert or replace by client id, delete by client id, newest first.
        onThread {
            // The same clientId is inserted twice, so the second insert replaces the first and one
            // row with lyric new remains.
            dao().insertOneDraftWork(DraftWorks(id = "1", clientId = "1", author = "1", lyricContent = "old", createTime = 1))
            dao().insertOneDraftWork(DraftWorks(id = "1", clientId = "1", author = "1", lyricContent = "new", createTime = 1))
            dao().insertOneDraftWork(DraftWorks(id = "2", clientId = "2", author = "1", createTime = 2))
            // createTime 2 sorts ahead of 1: newest first.
            assertEquals(listOf("2" to null, "1" to "new"), dao().loadAllDraftWorks()!!.map { it.clientId to it.lyricContent })
            // Only clientId is set, so the delete matches on it.
            dao().deleteDraftWork(DraftWorks(clientId = "2"))
            assertEquals(listOf("1"), dao().loadAllDraftWorks()!!.map { it.clientId })
        }
        // A work with its default fields (no detail) stores and loads.
        val viewModel = RecordViewModel()
        // A Works with only task_id set stores with a null detail and loads back.
        onThread { viewModel.addWork(Works(task_id = 9)) }
        assertNull(onThread { viewModel.loadOneWorks(9) }!!.detail)

        // The styles and environment sounds the server lists are cached and read back.
        viewModel.kinStyle()
        // kinStyle fetches from the server in the background, so the test polls until the cached
        // sounds appear.
        await { onThread { viewModel.loadAllEnvironmentSounds() }.isNotEmpty() }
        val styles = onThread { viewModel.loadAllKinStyles() }
        assertTrue(styles.isNotEmpty())
        // Looking up the first style by its code returns that same style.
        assertEquals(styles[0].code, onThread { viewModel.getOneKinStyles(styles[0].code!!) }!!.code)
    }
}
