/*
 * Sends calls on the ad channel through DartSide against a Robolectric MainActivity. It checks
 * each reply, the calls sent back to Dart, and the lines ECAd logs for showAd and setVisibility.
 * The ad answers are posted to the main looper, which DartSide.call idles, so replies and events
 * are in place when call returns. Finishing the activity makes ECAd's load and show report
 * onAdFailed.
 */
package com.bradabex.loverfather

import android.view.View
import com.bradabex.ad.PcRewardAd
import com.bradabex.ad.base.cl.cacheAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdChannelTest {

    private val dart = DartSide()

    private fun showAd(vararg arguments: Pair<String, Any>) = dart.call(AD, "showAd", mapOf(*arguments))

    @Test
    fun rewardVideoRepliesWithTheRewardAndTellsDartOfTheShowAndTheClose() {
        // Type 7 is the reward video. The reply holds result, code id, ecpm and position. Dart
        // receives rewardAdEvent and then onRewardedAdClosed, in the order of ECAd's show, reward
        // and dismiss. The first event echoes scene and power and reports cache "false", because
        // no cached ad was used.
        val reply = showAd("type" to 7, "position" to "p1", "scene" to "s", "power" to 2)
        assertEquals(mapOf("result" to true, "codeId" to "1000001606", "ecpm" to "0", "positionId" to "p1"), reply.value)
        assertEquals(listOf("rewardAdEvent", "onRewardedAdClosed"), dart.receivedMethods(AD))
        assertEquals(mapOf("Um_Key_Scene" to "s", "Um_Key_Is_Cache" to "false", "Um_Key_Power" to 2),
            dart.received(AD)[0].arguments)
    }

    @Test
    fun rewardVideoThatFailsRepliesFalseAndTellsDart() {
        // On a finishing activity, ECAd posts onAdFailed, so the reply is a bare false and Dart
        // hears only onAdFailed.
        dart.activity.finish()
        assertEquals(mapOf("result" to false), showAd("type" to 7, "position" to "p1").value)
        assertEquals(listOf("onAdFailed"), dart.receivedMethods(AD))
    }

    @Test
    fun feedAdIsShownAndRepliesTrueAgainForTheSamePosition() {
        // Type 2 is a feed ad. The reply is true and the ad is shown, then made visible; a second
        // call for the same position still replies true.
        assertEquals(true, showAd("type" to 2, "position" to "feed", "width" to 300.0).value)
        assertEquals(listOf("FEED showAd feed", "FEED setVisibility true"), logs("ECAd"))
        assertEquals(true, showAd("type" to 2, "position" to "feed", "width" to 300.0).value)
    }

    @Test
    fun feedAdForTheSignPositionIsDropped() {
        // For position "sign" the feed ad is shown but never made visible.
        assertEquals(true, showAd("type" to 2, "position" to "sign").value)
        assertEquals(listOf("FEED showAd sign"), logs("ECAd"))
    }

    @Test
    fun bannerFillsTheBottomContainerAndASecondCallReusesIt() {
        // Type 3 puts one banner into the bottom container. The second call shows nothing new: it
        // only makes the banner visible again, so there is one showAd line and two visibility
        // lines.
        showAd("type" to 3, "position" to "b1")
        val bottom = dart.activity.bannerContainer()
        assertEquals(1, bottom.childCount)
        showAd("type" to 3, "position" to "b1")
        assertEquals(1, logs("ECAd").count { it == "BANNER showAd 1000001603" })
        assertEquals(2, logs("ECAd").count { it == "BANNER setVisibility true" })
    }

    @Test
    fun showFeedAdHidesTheCurrentFeedAdAndLoadsAnother() {
        // showFeedAd hides the current feed ad and then shows and reveals one for the new
        // position. Only this call tells Dart onFeedAdShow; showAd with type 2 sent Dart nothing.
        showAd("type" to 2, "position" to "feed-first")
        dart.call(AD, "showFeedAd", mapOf("position" to "feed-next"))
        assertEquals(listOf("FEED showAd feed-first", "FEED setVisibility true", "FEED setVisibility false",
            "FEED showAd feed-next", "FEED setVisibility true"), logs("ECAd"))
        assertEquals(listOf("onFeedAdShow"), dart.receivedMethods(AD))
    }

    @Test
    fun hideFeedAdHidesTheFeedAd() {
        showAd("type" to 2, "position" to "feed")
        dart.call(AD, "hideFeedAd")
        // The last thing logged is hiding the feed ad.
        assertEquals("FEED setVisibility false", logs("ECAd").last())
    }

    @Test
    fun removeAdHidesTheContainerAndTheBanner() {
        showAd("type" to 3, "position" to "banner")
        dart.call(AD, "removeAd")
        // removeAd sets the bottom container to GONE and hides the banner.
        assertEquals(View.GONE, dart.activity.bannerContainer().visibility)
        assertEquals("BANNER setVisibility false", logs("ECAd").last())
    }

    @Test
    fun fullVideoTellsDartWhenItEndsAndWhenItFails() {
        // Dart hears onFullAdComplete both when the video is dismissed and when it fails. ECAd
        // logs showAd before it checks for failure, so the single showAd line shows that the
        // failed run never reaches showAd.
        dart.call(AD, "showFullVideoAd", mapOf("position" to "fv"))
        assertEquals(listOf("onFullAdComplete"), dart.receivedMethods(AD))
        dart.activity.finish()
        dart.call(AD, "showFullVideoAd", mapOf("position" to "fv"))
        assertEquals(listOf("onFullAdComplete", "onFullAdComplete"), dart.receivedMethods(AD))
        assertEquals(1, logs("ECAd").count { it == "FULLVIDEO showAd fv" })
    }

    @Test
    fun interstitialTellsDartOfTheShowAndTheClose() {
        dart.call(AD, "showInterstitialAd", mapOf("position" to "i1"))
        // The interstitial is shown and dismissed, and each step is passed on to Dart.
        assertEquals(listOf("onInterstitialAdShow", "onInterstitialAdClosed"), dart.receivedMethods(AD))
    }

    @Test
    fun cacheAdLeavesAReadyRewardAdForThePositionInTheUnionsCache() {
        cacheAd = null
        // cacheAd builds a reward ad for the given position and leaves it, already ready, in the
        // union's shared cache.
        dart.call(AD, "cacheAd", mapOf("position" to "c1"))
        val cached = cacheAd as PcRewardAd
        assertEquals("c1", cached.adData.posCode)
        assertTrue(cached.isReady())
    }

    @Test
    fun otherMethodsAreNotImplemented() {
        // The ad channel does not handle showSplashAd.
        assertEquals("notImplemented", dart.call(AD, "showSplashAd").text)
    }
}
