package com.lantetia.lormera

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts the server stand-in and the app from its launcher entry under
 * Robolectric, prints
 * each screen, and presses the texts given in -Dpress (separated by |), following where the app
 * leads.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        appserver.AppServer().start().point()
        val device = Device().launch()
        show(device.idle(2000))
        System.getProperty("press").orEmpty().split("|").filter(String::isNotEmpty).forEach {
            println(">> press \"$it\"")
            show(device.press(it).idle(2000))
        }
        System.getProperty("route")?.let { route ->
            val module = io.dcloud.PandoraEntryActivity.module("UniRoute") as com.lantetia.lormera.uniapp.UniRoute
            module.onH5Launch()
            println(">> gotoNativePage(\"$route\")")
            module.gotoNativePage(route, false, com.alibaba.fastjson.JSON.parseObject(System.getProperty("params") ?: "{}"))
            show(device.idle(500))
        }
    }

    private fun show(device: Device) {
        println("== ${device.activity.javaClass.name}")
        device.screen().forEach { println("   $it") }
    }
}
