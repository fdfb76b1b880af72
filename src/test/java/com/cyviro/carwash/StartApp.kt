package com.cyviro.carwash

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The program's start: the company server's stand-in comes up and the app is launched under
 * Robolectric, which prints what the screen shows after each step. Steps come from the property
 * carwash.steps, separated by ';': `type <id> <text>`, `click <id>`, `tap <text>`,
 * `item <list id> <row> [<view id>]`, `pick <image file>`, `sms <field id> <phone>`, `push <title>`,
 * `push-open`, `cancel <order id>`, `back`, `wait <seconds>`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val screen = Screen().launch()
        println("company server stand-in at ${Screen.server.baseUrl()}")
        println(screen.shows())
        for (step in System.getProperty("carwash.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val words = step.split(' ', limit = 3)
            println("> $step")
            try {
                when (words[0]) {
                    "type" -> screen.type(words[1], words.getOrElse(2) { "" })
                    "click" -> screen.click(words[1])
                    "tap" -> screen.tap(step.substringAfter(' '))
                    "item" -> words[2].split(' ').let { screen.item(words[1], it[0].toInt(), it.getOrNull(1)) }
                    "pick" -> screen.pick(step.substringAfter(' '))
                    "sms" -> screen.sms(words[1], words[2])
                    "push" -> screen.push(step.substringAfter(' '))
                    "push-open" -> screen.pushOpen()
                    "cancel" -> println(if (Screen.server.cancelOrder(words[1])) "  cancelled" else "  no such order to cancel")
                    "back" -> screen.back()
                    "wait" -> screen.pass((words[1].toDouble() * 1000).toLong())
                    else -> println("  unknown step")
                }
            } catch (e: AssertionError) {
                println("  ${e.message}")
            }
            screen.toast()?.let { println("  toast: $it") }
            ShadowToast.reset()
            if (!screen.isOpen()) return println("(the app closed)")
            println(screen.shows())
        }
    }
}
