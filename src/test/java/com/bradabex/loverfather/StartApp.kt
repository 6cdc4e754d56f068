package com.bradabex.loverfather

import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start example: Robolectric is the Android host and this plays Flutter's Dart side. It launches the app,
 * answers "privacyAgreed" with "prepareForInit", then sends the calls given in -Dcalls (separated by ';'):
 * `app METHOD [JSON]`, `ad METHOD [JSON]` or `view VIEW_TYPE JSON`. -Dlater=true launches MainActivity a second
 * time (a later launch, prefs kept) and plays Android's part in its splash screen.
 * Its name keeps it out of the test run; see README.md for the command.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private var printed = 0
    private var viewId = 0

    @Test
    fun start() {
        var dart = launch("first launch")
        if (System.getProperty("later").toBoolean()) {
            dart.controller.pause().stop().destroy()
            dart = launch("later launch")
            val started = shadowOf(dart.activity).nextStartedActivityForResult
            if (started != null) {
                println("MainActivity starts ${started.intent.component?.shortClassName} for a result")
                val splash = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, started.intent).setup().get())
                dart.idle()
                println("SplashActivity finishes with result code 0x${splash.resultCode.toString(16)}")
                shadowOf(dart.activity).receiveResult(started.intent, splash.resultCode, splash.resultIntent)
                dart.idle()
                printSentToDart(dart)
            }
        }
        System.getProperty("calls").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            send(dart, it)
        }
    }

    private fun launch(name: String): DartSide {
        println("== $name: App and MainActivity start")
        printed = 0
        val dart = DartSide()
        dart.idle(500)
        printSentToDart(dart)
        if (dart.receivedMethods(APP).contains("privacyAgreed")) {
            println("Dart -> $APP prepareForInit 1000001604: ${dart.call(APP, "prepareForInit", "1000001604")}")
            printSentToDart(dart)
        }
        return dart
    }

    private fun send(dart: DartSide, line: String) {
        val parts = line.split(Regex("\\s+"), 3)
        val arguments = parts.getOrNull(2)?.let { plain(JSONTokener(it).nextValue()) }
        when (parts[0]) {
            "app", "ad" -> {
                val channel = if (parts[0] == "app") APP else AD
                println("Dart -> $channel ${parts[1]} ${arguments ?: ""}: ${dart.call(channel, parts[1], arguments)}")
            }
            "view" -> try {
                val view = dart.engine.platformViewRegistry.createView(dart.activity, parts[1], viewId++, arguments)
                dart.idle()
                val progress = view.view.findViewById<View>(R.id.progress_bar).visibility == View.VISIBLE
                println("Dart creates view ${parts[1]} $arguments: made, progress bar ${if (progress) "shown" else "hidden"}")
            } catch (e: Exception) {
                println("Dart creates view ${parts[1]} $arguments: refused, $e")
            }
            else -> println("unknown channel '${parts[0]}': use app, ad or view")
        }
        printSentToDart(dart)
    }

    private fun printSentToDart(dart: DartSide) {
        val sent = dart.engine.binaryMessenger.sentToDart
        sent.drop(printed).forEach { println("  Dart <- ${it.key} ${it.value.method} ${it.value.arguments ?: ""}") }
        printed = sent.size
    }

    /** JSON as the Dart side's values: maps, lists, strings, numbers, booleans and null. */
    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}
