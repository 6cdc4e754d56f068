/*
 * Sends calls on the app channel through DartSide. They cover device ids read from Umeng, review
 * and market links, APK install through the FileProvider, error reports, login, back press, and
 * the two paths of prepareForInit. A launch counts as first unless the "default" prefs hold
 * first_open false; laterLaunch writes that value before the call. On a later launch
 * SplashActivity is started for a result, and the tests feed that result back by hand with
 * receiveResult, because nothing else delivers it under Robolectric.
 */
package com.bradabex.loverfather

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.ViewGroup
import com.bradabex.ad.base.net.HttpClient
import com.bradabex.auth.IdentityAuthSdk
import com.umeng.commonsdk.statistics.common.DeviceConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppChannelTest {

    private val dart = DartSide()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun deviceIdUmKeyAndChannel() {
        // The reply text is "success " followed by the device id Umeng reports.
        assertEquals("success ${DeviceConfig.getDeviceId(app)}", dart.call(APP, "getDeviceId").text)
        assertEquals(app.getString(R.string.um_key), dart.call(APP, "getUmKey").value)
        assertEquals(app.getString(R.string.channel), dart.call(APP, "getChannel").value)
    }

    @Test
    fun deviceInfoComesFromUmeng() {
        // Each field of the device info map comes from the DeviceConfig call of the same name.
        assertEquals(mapOf("imei" to DeviceConfig.getImeiNew(app), "androidId" to DeviceConfig.getAndroidId(app),
            "oaid" to DeviceConfig.getOaid(app), "idfa" to DeviceConfig.getIdfa(app), "mac" to DeviceConfig.getMac(app)),
            dart.call(APP, "getDeviceInfo").value)
    }

    @Test
    fun appReviewOpensTheMarketPageForAChannelWithoutAStore() {
        // The reply value is null. The default channel has no store of its own, so the app's
        // market details page is opened.
        assertEquals("success null", dart.call(APP, "openAppReview").text)
        val intent = shadowOf(dart.activity).nextStartedActivity
        assertEquals("market://details?id=com.bradabex.loverfather", intent.dataString)
    }

    @Test
    fun reviewOpensEachStoreChannelsOwnPageAndRefusesOtherChannels() {
        // openReview returns true for each of the three store channel names and opens that store's
        // page. The TENCENT case also names the store's package as the intent's component. Any
        // other channel returns false and starts nothing.
        val auth = IdentityAuthSdk.instance()
        val activity = dart.activity
        assertTrue(auth.openReview(activity, "CL_LAJFZXW_STORE_TAPTAP"))
        assertEquals("taptap://taptap.com/app?tab_name=review&app_id=226086",
            shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(auth.openReview(activity, "CL_LAJFZXW_STORE_HAOYOU"))
        assertEquals("hykb://openTopic?type=gamedetail&gameId=139058", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(auth.openReview(activity, "CL_LAJFZXW_STORE_TENCENT"))
        val tencent = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.bradabex.loverfather", tencent.dataString)
        assertEquals("com.tencent.android.qqdownloader", tencent.component?.packageName)
        assertFalse(auth.openReview(activity, "default"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun installApkViewsTheApkThroughTheFileProvider() {
        // A file under filesDir maps to a content URI on the provider's "files" root. The reply is
        // true, and the intent grants read permission so the installer can open the URI.
        val apk = File(app.filesDir, "update.apk").apply { writeText("apk") }
        assertEquals(true, dart.call(APP, "installApk", apk.path).value)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content://com.bradabex.loverfather.fileprovider/files/update.apk", intent.dataString)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun installApkOutsideTheProviderRootsOpensUnknownSourcesSettings() {
        // A path outside the provider's roots gets the reply false, and the unknown-app-sources
        // settings page for this package is opened.
        assertEquals(false, dart.call(APP, "installApk", "/nowhere/update.apk").value)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.action)
        assertEquals("package:com.bradabex.loverfather", intent.dataString)
    }

    @Test
    fun killProcessIsReportedAndAnswered() {
        assertEquals("success null", dart.call(APP, "onKillProcess").text)
    }

    @Test
    fun reportErrorLogsToUmCrashOnlyWithAStackAndIsAnsweredEitherWay() {
        // Without a stack nothing is logged under UMCrash; with one, a UMCrash line appears. Both
        // calls reply success.
        assertEquals("success null", dart.call(APP, "reportError", mapOf("type" to "dart")).text)
        assertTrue(logs("UMCrash").isEmpty())
        assertEquals("success null", dart.call(APP, "reportError", mapOf("stack" to "at main()", "type" to "dart")).text)
        assertFalse(logs("UMCrash").isEmpty())
    }

    @Test
    fun loginSuccessKeepsTheUserAndChannelOnHttpClient() {
        // The user id and the app's channel end up in HttpClient.params, the map every ad request
        // carries.
        assertEquals("success null", dart.call(APP, "loginSuccess", "u42").text)
        assertEquals("u42", HttpClient.params["userId"])
        assertEquals(app.getString(R.string.channel), HttpClient.params["channel"])
    }

    @Test
    fun backPressQuitsThroughTheSdkAndFinishes() {
        // Back press logs the SDK's quit for MainActivity and then finishes the activity.
        assertEquals("success null", dart.call(APP, "onBackPressed").text)
        assertTrue(logs("ECUnionSDK").contains("quit MainActivity"))
        assertTrue(dart.activity.isFinishing)
    }

    @Test
    fun firstLaunchSignsInStartsTheAdSdkAndReturnsFromTheSplashAtOnce() {
        // The first launch sets version code 16 and the source id on HttpClient. It sends
        // onSplashReturn with the channel as argument and starts no activity.
        assertEquals("success null", dart.call(APP, "prepareForInit", "1000001604").text)
        assertEquals(16, HttpClient.params["versionCode"])
        assertEquals("<CHANNEL_ID>", HttpClient.params["sourceId"])
        assertEquals(listOf(app.getString(R.string.channel)), dart.received(APP).filter { it.method == "onSplashReturn" }.map { it.arguments })
        assertNull(shadowOf(dart.activity).nextStartedActivity)
    }

    @Test
    fun laterLaunchShowsSplashActivityWhoseResultReturnsToDart() {
        laterLaunch()
        dart.call(APP, "prepareForInit", "1000001604")
        // A later launch starts SplashActivity for a result and passes the splash code id as
        // "splashId". onSplashReturn waits for that result. After idling, the splash has run its
        // ad and finished by itself, and its result code is passed back to MainActivity.
        val started = shadowOf(dart.activity).nextStartedActivityForResult
        assertEquals(SplashActivity::class.java.name, started.intent.component?.className)
        assertEquals("1000001604", started.intent.getStringExtra("splashId"))
        assertFalse(dart.receivedMethods(APP).contains("onSplashReturn"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, started.intent).setup().get()
        dart.idle()
        assertTrue(splash.isFinishing)
        shadowOf(dart.activity).receiveResult(started.intent, shadowOf(splash).resultCode, null)
        dart.idle()
        assertTrue(dart.receivedMethods(APP).contains("onSplashReturn"))
    }

    @Test
    fun onlyTheSplashResultCodeReturnsFromTheSplash() {
        laterLaunch()
        dart.call(APP, "prepareForInit", "1000001604")
        val started = shadowOf(dart.activity).nextStartedActivityForResult
        // RESULT_OK is not the splash's result code, so nothing is sent to Dart.
        shadowOf(dart.activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        dart.idle()
        assertFalse(dart.receivedMethods(APP).contains("onSplashReturn"))
    }

    @Test
    fun withoutSplashActivityTheSplashAdShowsInMainActivityAndStillReturns() {
        laterLaunch()
        // checkActivities(true) makes Robolectric resolve started activities against the package
        // manager. With SplashActivity removed, its start cannot go through. MainActivity then
        // adds the splash view as the last child of its content and sends onSplashReturn at once.
        // The view is gone after 1000 ms.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).removeActivity(ComponentName(app, SplashActivity::class.java))
        dart.call(APP, "prepareForInit", "1000001604")
        val content = dart.activity.findViewById<ViewGroup>(android.R.id.content)
        val splashRoot = content.getChildAt(content.childCount - 1)
        assertTrue(splashRoot.findViewById<ViewGroup>(R.id.container) != null)
        assertTrue(dart.receivedMethods(APP).contains("onSplashReturn"))
        dart.idle(1000)
        assertEquals(null, splashRoot.parent)
    }

    @Test
    fun userProtocolAndPrivacyLinksAreHiddenAndOtherMethodsAreNotImplemented() {
        // Both links answer false; openSettings is not handled by the app channel.
        assertEquals(false, dart.call(APP, "showUserProtocol").value)
        assertEquals(false, dart.call(APP, "showUserPrivacy").value)
        assertEquals("notImplemented", dart.call(APP, "openSettings").text)
    }

    private fun laterLaunch() {
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().putBoolean("first_open", false).apply()
    }
}
