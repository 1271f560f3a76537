/*
 * These tests cover what happens as the process and its launcher start. They check that the
 * application sets its context, installs the crash handler and tracks running activities. They
 * also check that the home-key broadcast marks the closed activity. Finally, they cover how the
 * launcher LuceneActivity reaches PandoraEntryActivity, whose path depends on the MMKV "first"
 * flag.
 */
package com.lantetia.lormera

import android.content.Intent
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.LuceneActivity
import com.lantetia.unipluginModule.MyCrashHandler
import io.dcloud.PandoraEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun processStartSetsContextTracksActivitiesAndInstallsCrashHandler() {
        val app = RuntimeEnvironment.getApplication()
        // No activity has been launched yet. Application start alone must have set these.
        assertSame(app, Global.context)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is MyCrashHandler)

        val device = Device().launch()
        assertSame(device.activity, LormeraApplication.runningActivity)
        assertTrue(LormeraApplication.runningActivities.contains(device.activity))

        // This is the reason extra the system sends when Home is pressed. After it, the app keeps
        // the activity in front as closeActivity.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        device.idle()
        assertSame(device.activity, LormeraApplication.closeActivity)
    }

    @Test
    fun firstStartAsksForConsentThenOpensTheRuntime() {
        val device = Device().launch()
        val launch = device.activity
        assertTrue(launch is LuceneActivity)
        assertTrue(device.screen().any { it.contains("《隐私政策》") })
        // The flag is already true while the consent dialog is showing. A later start with it set
        // skips the dialog, as laterStartWaitsOneTickThenOpensTheRuntime shows.
        assertTrue(MMKVUtil.getBoolean("first"))

        device.press("同意")
        // The launcher finishes itself once it hands over to the runtime.
        assertTrue(launch.isFinishing)
        assertTrue(device.activity is PandoraEntryActivity)
        assertEquals("uni-app runtime", device.screen().first())
    }

    @Test
    fun declinedConsentAlsoOpensTheRuntime() {
        val device = Device().launch().press("不同意")
        assertTrue(device.activity is PandoraEntryActivity)
    }

    @Test
    fun laterStartWaitsOneTickThenOpensTheRuntime() {
        // Setting the flag first makes this launch a later start, not a first one.
        MMKVUtil.setBoolean("first", true)
        val device = Device().launch()
        assertFalse(device.screen().contains("[同意]"))
        assertTrue(device.activity is LuceneActivity)

        // The launcher stays for a delay under one second before it opens the runtime.
        device.idle(1000)
        assertTrue(device.activity is PandoraEntryActivity)
    }
}
