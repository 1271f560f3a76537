package com.lantetia.lormera

import android.content.ComponentName
import android.content.Intent
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.database.DatabaseManager
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.FileDirUtil
import com.liulishuo.filedownloader.services.FileDownloadService
import io.dcloud.PandoraEntryActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The recording room's own jobs. */
@RunWith(RobolectricTestRunner::class)
class RecordingRoomTest {
    private val server = AppServer().start().point()

    @After
    fun tearDown() = server.close()

    @Test
    fun soundPackDownloadsWhenAskedOffWifi() {
        DatabaseManager.reset()
        // The downloader's service, bound as the system binds it.
        val app = RuntimeEnvironment.getApplication()
        val service = FileDownloadService.SeparateProcessService::class.java
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service),
            Robolectric.buildService(service).create().get().onBind(Intent(app, service)))
        val device = Device().launch().press("同意")
        val route = PandoraEntryActivity.module("UniRoute") as UniRoute
        route.onH5Launch()
        route.gotoNativePage("challenge", false, JSONObject.parseObject("{\"style_code\":\"Folk\",\"lyricContent\":\"第一行\",\"bpm\":\"0\"}"))
        device.idle()
        await { "[立即下载]" in device.screen() }
        device.press("立即下载")
        val pack = File(FileDirUtil.soundFontPath)
        await { pack.listFiles()?.any { it.length() > 0 } == true }
        assertFalse("[立即下载]" in device.screen())
    }
}
