package com.lantetia.lormera

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts the server stand-in and the app from its launcher entry under
 * Robolectric, prints
 * each screen, and presses the texts given in -Dpress (separated by |), following where the app
 * leads; -Droute opens a native page (signed in first as -Dmobile's user when given), and -Dthen's
 * steps go on there.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // The host properties are set before the app starts, since the app reads them where each
        // host is used.
        appserver.AppServer().start().point()
        val device = Device().launch()
        // Two seconds on the app's clock let the launch screens settle before the first print.
        show(device.idle(2000))
        steps(device, "press")
        System.getProperty("route")?.let { route ->
            val module = io.dcloud.PandoraEntryActivity.module("UniRoute") as com.lantetia.lormera.uniapp.UniRoute
            // onH5Launch runs first, as the uni-app pages do when they start.
            module.onH5Launch()
            System.getProperty("mobile")?.let { println(">> sign in $it"); signIn(it) }
            println(">> gotoNativePage(\"$route\")")
            // Without -Dparams the page gets an empty object.
            module.gotoNativePage(route, false, com.alibaba.fastjson.JSON.parseObject(System.getProperty("params") ?: "{}"))
            show(settle(device))
        }
        steps(device, "then")
    }

    /** Presses each text of the property (separated by |); a step name=text types the text into the field with view id name. */
    private fun steps(device: Device, property: String) = System.getProperty(property).orEmpty().split("|").filter(String::isNotEmpty).forEach {
        // An unset property reads as "", which splits into one empty step. The filter drops it, so
        // nothing is pressed.
        if ("=" in it) {
            // limit = 2 keeps any later "=" in the text: "et_a=x=y" types "x=y" into et_a.
            val (field, text) = it.split("=", limit = 2)
            println(">> type \"$text\" into $field")
            // The id is found by R.id field name. An unknown name throws NoSuchFieldException.
            device.activity.findViewById<android.widget.EditText>(R.id::class.java.getField(field).getInt(null)).setText(text)
            show(settle(device))
        } else {
            println(">> press \"$it\"")
            show(settle(device.press(it)))
        }
    }

    /** Two seconds pass, on the app's clock and the network's, with the screen kept live. */
    private fun settle(device: Device) = device.apply { repeat(20) { idle(100); Thread.sleep(100) } }

    private fun show(device: Device) {
        println("== ${device.activity.javaClass.name}")
        device.screen().forEach { println("   $it") }
    }
}
