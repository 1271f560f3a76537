package com.lantetia.lormera

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.lantetia.lormera.database.DatabaseManager
import com.lantetia.lormera.oss.OSSManager
import com.lantetia.lormera.model.request.LoginOneRequest
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.MainActivity
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lormera.network.RetrofitFactory
import io.dcloud.PandoraEntryActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Uses the app under Robolectric as a person on a device would: starts it from the launcher entry,
 * reads the screen (texts, and images by their description), presses what shows a text, and
 * follows each activity the app starts.
 */
class Device {
    /**
     * Reassigned each time the app starts another activity, so it always holds the newest one, and
     * finished ones are never returned to.
     */
    lateinit var activity: Activity

    fun launch(): Device {
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Device {
        // The intent needs an explicit component, and its class is taken to be an Activity.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(type, intent).setup().get()
        return idle()
    }

    /** Lets ms of time pass on the main thread, then opens whatever activity the app started. */
    fun idle(ms: Long = 0): Device {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        while (true) {
            // Only the current activity's started intents are read. Each start idles in turn, so a
            // chain of starts is followed to its end.
            val next = shadowOf(activity).nextStartedActivity ?: break
            start(next)
        }
        return this
    }

    /**
     * The last shown dialog comes first and the activity last, so press finds a match in the top
     * window before the ones under it.
     */
    private fun windows(): List<View> =
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).map { it.window!!.decorView }.reversed() +
            activity.window.decorView

    /** The visible texts of the open dialogs, then of the activity; what can be pressed is in [ ]. */
    fun screen(): List<String> {
        val lines = ArrayList<String>()
        fun walk(view: View) {
            // isShown is false when the view or any ancestor is hidden, so the whole subtree is
            // skipped.
            if (!view.isShown) return
            // A TextView is read by its text only. Any other view is read by its
            // contentDescription.
            val label = if (view is TextView) view.text else view.contentDescription
            if (!label.isNullOrEmpty()) {
                lines += if (view.isClickable) "[$label]" else label.toString()
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach(::walk)
        return lines
    }

    /** The page MainActivity's navigation shows. */
    fun destination(): Int = ((activity as MainActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_container) as NavHostFragment).navController.currentDestination!!.id

    /** Taps the view with the id, as press does. */
    fun tap(id: Int): Device {
        waitOutRepeatWindow()
        activity.findViewById<View>(id).performClick()
        return idle()
    }

    // A person doesn't tap twice within the app's repeat-click window (500 ms).
    private fun waitOutRepeatWindow() {
        // Waits 600 ms after the last press, 100 ms past the window. Example: last press at 1000
        // and now 1200 means a 400 ms sleep. The first press has lastPress 0 and never waits.
        Thread.sleep(maxOf(0, lastPress + 600 - System.currentTimeMillis()))
        lastPress = System.currentTimeMillis()
    }

    fun press(text: String): Device {
        waitOutRepeatWindow()
        fun find(view: View): View? {
            if (!view.isShown) return null
            // The whole label must equal text; a partial match does not count.
            if ((if (view is TextView) view.text else view.contentDescription)?.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        val view = windows().firstNotNullOfOrNull(::find) ?: throw AssertionError("no \"$text\" on the screen: ${screen()}")
        var target: View = view
        // Climbs to the nearest clickable ancestor. With none, the root view gets the click.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        return idle()
    }

    companion object {
        /**
         * Kept in the companion, so a new Device in the next test still waits out the previous
         * press.
         */
        private var lastPress = 0L
    }
}

/** The uni-app side's handle on the native module, as uni.requireNativePlugin gives it. */
val route: UniRoute get() = PandoraEntryActivity.module("UniRoute") as UniRoute

/**
 * A fresh process: no events yet, the device's own database, the launcher with its consent agreed;
 * launched: the uni-app side's onH5Launch has run too.
 */
fun startRuntime(launched: Boolean = true): Device {
    PandoraEntryActivity.EVENTS.clear()
    DatabaseManager.reset()
    OSSManager.release()
    // The consent page comes first, so the launch stops on it until 同意 is pressed.
    val device = Device().launch().press("同意")
    if (launched) route.onH5Launch()
    return device
}

/** Runs the main thread until done() holds, for work that answers from other threads (10 s at most). */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // idle runs what other threads posted to the main thread. The sleep gives those threads
        // time.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Signs the phone's user in on the server stand-in (one-key) and keeps the login as the login pages do. */
fun signIn(mobile: String) {
    var done = false
    // The token is the mobile number in Base64, on one line.
    LoginViewModel().oneClickLogin(LoginOneRequest(token = Base64.encodeToString(mobile.toByteArray(), Base64.NO_WRAP)), {
        val data = it.data as Map<*, *>
        MMKVUtil.saveToken(data["token"] as String)
        MMKVUtil.saveUserId(((data["user"] as Map<*, *>)["id"] as Number).toLong())
        // Added so every later request carries the token.
        RetrofitFactory.getInstance().addHeader("Authorization", data["token"] as String)
        done = true
    }, { throw AssertionError(it.errorMsg) })
    await { done }
}
