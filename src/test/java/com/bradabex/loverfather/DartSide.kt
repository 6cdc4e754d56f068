package com.bradabex.loverfather

import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

const val APP = "plugin.flutter/app"
const val AD = "plugin.flutter/ad"

/** What the code logged under the tag: the SDK stand-ins log each call they take. */
fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

/** Plays Flutter's Dart side against a MainActivity that Robolectric starts: sends calls and keeps the replies. */
class DartSide(
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
) {
    val activity: MainActivity get() = controller.get()
    val engine get() = activity.flutterEngine!!

    /** Runs the main looper past the given time, and every task due by then. */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun call(channel: String, method: String, arguments: Any? = null): Reply {
        val reply = Reply()
        engine.binaryMessenger.sendFromDart(channel, MethodCall(method, arguments), reply)
        idle()
        return reply
    }

    /** The calls the app sent to Dart on the channel, in order. */
    fun received(channel: String): List<MethodCall> =
        engine.binaryMessenger.sentToDart.filter { it.key == channel }.map { it.value }

    fun receivedMethods(channel: String) = received(channel).map { it.method }
}

class Reply : MethodChannel.Result {
    var text = "no reply"
    var value: Any? = null

    override fun success(result: Any?) {
        value = result
        text = "success $result"
    }

    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
        text = "error $errorCode $errorMessage"
    }

    override fun notImplemented() {
        text = "notImplemented"
    }

    override fun toString() = text
}
