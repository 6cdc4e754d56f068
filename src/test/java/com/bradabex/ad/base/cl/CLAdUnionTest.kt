/*
 * Tests CLAdUnion against a fixed ad list. It checks that the union falls through to the next
 * entry when one fails or yields nothing, that a cached reward ad is handed out once, and that
 * CLAdAdapter answers null for an unknown type. Entries acts as the dispatcher: it hands back the
 * test's list and builds reward ads on either a live or a finishing activity. load runs the union
 * and idles the main looper, so answers posted there arrive before it returns. The top-level
 * cacheAd is cleared before each test so no cached ad carries over.
 */
package com.bradabex.ad.base.cl

import android.app.Activity
import android.os.Looper
import com.bradabex.ad.PcRewardAd
import com.bradabex.ad.base.entity.AdData
import com.bradabex.ad.base.entity.AdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CLAdUnionTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * finish() leaves this activity finishing, and the test expects an ad built on it to fail its
     * load.
     */
    private val finishing = Robolectric.buildActivity(Activity::class.java).setup().get().apply { finish() }

    /** The test's own ad list; a reward entry coded "fail" loads on a finishing activity, so its load fails. */
    private inner class Entries(private vararg val list: AdData) : AdDispatcher {
        /**
         * No splash or banner ad is ever built here, so a banner entry in the list yields no ad.
         */
        override fun loadSplash(context: Activity, data: AdData): IAdType? = null
        override fun loadBanner(context: Activity, data: AdData): IAdType? = null
        override fun loadRewardAd(context: Activity, data: AdData): IAdType =
            PcRewardAd(if (data.code == "fail") finishing else context, data)

        override fun getAd(positionId: String, call: (List<AdData>) -> Unit) = call(list.toList())
    }

    /**
     * Every entry belongs to position "p", the position load asks for.
     */
    private fun entry(code: String, type: Int) = AdData("p", code, "", 12, type)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * answer is set only by the union's callback; if the union never answers, answer!! throws and
     * the test fails.
     */
    private fun load(dispatcher: AdDispatcher): Pair<IAdType?, Boolean> {
        var answer: Pair<IAdType?, Boolean>? = null
        CLAdUnion(activity, dispatcher).load("p", { ad, cached -> answer = ad to cached })
        idle()
        return answer!!
    }

    @Before
    fun emptyTheCache() {
        // cacheAd is shared by all CLAdUnion instances, as the cache test shows when it preloads
        // on one instance and loads on another.
        cacheAd = null
    }

    @Test
    fun fallsThroughEntriesThatFailOrHaveNoAdToTheNext() {
        // The "fail" reward entry fails, the banner and feed entries yield no ad, and "ok" is
        // served fresh, so cached is false.
        val (ad, cached) = load(Entries(entry("fail", AdType.REWARD.getType()), entry("b", AdType.BANNER.getType()),
            entry("f", AdType.FEED.getType()), entry("ok", AdType.REWARD.getType())))
        assertEquals("ok", (ad as PcRewardAd).adData.code)
        assertFalse(cached)
    }

    @Test
    fun answersNoAdWhenEveryEntryFailsOrThereIsNone() {
        // A list where every entry fails and an empty list both answer null with cached false.
        assertEquals(null to false, load(Entries(entry("fail", AdType.REWARD.getType()), entry("b", AdType.BANNER.getType()))))
        assertEquals(null to false, load(Entries()))
    }

    @Test
    fun handsACachedRewardAdOutOnce() {
        val entries = Entries(entry("ok", AdType.REWARD.getType()))
        // cacheReward preloads into cacheAd; idling lets the ad's ready answer run first.
        CLAdUnion(activity, entries).cacheReward("p")
        idle()
        val preloaded = cacheAd!!
        // The first load hands out the preloaded object with cached true; the next load builds a
        // new ad, so the cache is emptied once it is used.
        assertEquals(preloaded to true, load(entries))
        val (next, cached) = load(entries)
        assertNotSame(preloaded, next)
        assertFalse(cached)
    }

    @Test
    fun anUnknownAdTypeIsNullAndTheAdapterAnswersNull() {
        // loadAdapter answers at once, before any idling, so answered is already set when it is
        // checked.
        assertNull(AdType.valueOf(99))
        var answered = false
        CLAdAdapter(activity, Entries()).loadAdapter(entry("x", 99)) {
            assertNull(it)
            answered = true
        }
        assertTrue(answered)
    }
}
