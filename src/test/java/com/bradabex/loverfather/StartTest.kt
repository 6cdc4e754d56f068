/*
 * Tests the start of App and MainActivity. App sets up Umeng with its key and channel and passes
 * its lifecycle calls on to the ad SDK, which logs each one under ECUnionSDK. MainActivity goes
 * full screen, adds an empty bottom-gravity banner container to its content, and tells Dart
 * privacyAgreed after a delay. Its engine carries app, ad and platform-view plugins until destroy
 * detaches them. After prepareForInit, the activity's hooks reach the ad SDK in the order the
 * activity receives them.
 */
package com.bradabex.loverfather

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.umeng.commonsdk.utils.UMUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun appStartsUmengWithTheFallbackChannelAndHandsItsLifeCycleToTheAdSdk() {
        val app = RuntimeEnvironment.getApplication() as App
        // Robolectric's APK has no Walle channel, so the channel is R.string.channel.
        assertEquals(app.getString(R.string.channel), app.channel)
        assertEquals(app.getString(R.string.um_key), UMUtils.getAppkey(app))
        assertEquals(app.channel, UMUtils.getChannel(app))
        // These App hooks are called directly; the SDK log must list them in order after attach
        // and create.
        app.onConfigurationChanged(Configuration(app.resources.configuration))
        app.onLowMemory()
        app.onTerminate()
        assertEquals(listOf("attachBaseContext App", "onApplicationCreate App", "onApplicationConfigurationChanged App",
            "onApplicationLowMemory App", "onApplicationTerminate App"), logs("ECUnionSDK"))
    }

    @Test
    fun mainActivityGoesFullScreenAddsTheBottomAdContainerAndTellsDartPrivacyAgreedAfterHalfASecond() {
        val dart = DartSide()
        val activity = dart.activity
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0)
        val bottom = activity.bannerContainer()
        assertEquals(activity.findViewById<ViewGroup>(android.R.id.content), bottom.parent)
        assertEquals(0, bottom.childCount)
        assertEquals(Gravity.BOTTOM, (bottom.layoutParams as FrameLayout.LayoutParams).gravity)
        // Nothing has reached Dart at 400 ms, and privacyAgreed is there by 600 ms, so the delay
        // lies between those two times.
        dart.idle(400)
        assertTrue(dart.received(APP).isEmpty())
        dart.idle(200)
        assertEquals(listOf("privacyAgreed"), dart.receivedMethods(APP))
        assertTrue(logs("ECUnionSDK").contains("onMainActivityCreate MainActivity"))
    }

    @Test
    fun configureFlutterEngineAttachesThreePluginsThatDestroyDetaches() {
        val dart = DartSide()
        // Before destroy, the app plugin answers false and the ad plugin's hideFeedAd sends no
        // reply at all. After destroy both channels answer notImplemented, which shows their
        // handlers were removed.
        assertEquals("success false", dart.call(APP, "showUserProtocol").text)
        assertEquals("no reply", dart.call(AD, "hideFeedAd").text)
        dart.engine.platformViewRegistry.createView(dart.activity, "<platform-view-type>", 1,
            mapOf("codeId" to "view", "width" to 1.0, "height" to 1.0))
        dart.controller.pause().stop().destroy()
        assertEquals("notImplemented", dart.call(APP, "showUserProtocol").text)
        assertEquals("notImplemented", dart.call(AD, "hideFeedAd").text)
    }

    @Test
    fun activityHooksReachTheAdSdkWhichFollowsMainActivitysLifeCycleOnceStarted() {
        val dart = DartSide()
        // Idling 500 ms first lets privacyAgreed go out before prepareForInit.
        dart.idle(500)
        dart.call(APP, "prepareForInit", "1000001604")
        dart.controller.newIntent(Intent(Intent.ACTION_VIEW))
        val started = dart.activity
        val turned = Configuration(started.resources.configuration)
        // The orientation is flipped whatever it was. assertSame then shows that the activity was
        // not recreated, so the configuration change reached it as a hook.
        turned.orientation = if (turned.orientation == Configuration.ORIENTATION_PORTRAIT)
            Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        dart.controller.configurationChange(turned)
        assertSame(started, dart.activity)
        dart.activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        dart.controller.pause().stop().destroy()
        // dropWhile drops the SDK lines logged before onNewIntent, so only the hooks that follow
        // are compared, in order.
        val after = logs("ECUnionSDK").dropWhile { it != "onNewIntent MainActivity" }
        assertEquals(listOf("onNewIntent MainActivity", "onConfigurationChanged MainActivity",
            "onRequestPermissionsResult MainActivity", "onPause MainActivity", "onStop MainActivity",
            "onDestroy MainActivity"), after)
    }
}
