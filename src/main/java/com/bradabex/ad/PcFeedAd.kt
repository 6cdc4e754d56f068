/*
 * Wraps an ECUnionSDK feed ad for one caller. load builds an ECAd whose listener forwards each
 * event to the OnFeedAdListener, records it in a map shared by all PcFeedAd instances, and
 * requests display straight away.
 */
package com.bradabex.ad

import android.app.Activity
import android.util.Log
import com.bradabex.ad.base.OnFeedAdListener
import com.ec.union.ad.sdk.api.ECAd
import com.ec.union.ad.sdk.api.ECAdType
import com.ec.union.ad.sdk.platform.ECAdError
import com.ec.union.ad.sdk.platform.IECAdListener

class PcFeedAd(
    val activity: Activity,
    val codeId: String,
    val listener: OnFeedAdListener
) {

    private val TAG = "PcFeedAd"


    fun load() {
        // Each load builds the feed ad for this caller's activity and listener; the map keeps the
        // latest one per codeId.
        feedAd = ECAd(activity, object : IECAdListener {
                override fun onAdShow() {
                    Log.i(TAG, "feed onAdShow")
                    listener.onAdShow()
                }

                override fun onAdFailed(error: ECAdError) {
                    Log.i(TAG, "feed onAdFailed: $error")
                    // Only the message is forwarded, and the error code is dropped.
                    listener.onAdFailed(error.errorMsg)
                }

                override fun onAdReady() {
                    Log.i(TAG, "feed onAdReady")
                    // This instance set feedAd before showAd, so this non-null assertion holds.
                    listener.onAdLoad(arrayListOf(feedAd!!))
                }

                override fun onAdClick() {
                    Log.i(TAG, "feed onAdClick")
                    listener.onAdClick()
                }

                override fun onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed")
                    listener.onAdClose()
                }

                override fun onAdReward() {
                    Log.i(TAG, "feed onAdReward")
                    listener.onRewardVerify()
                }

            }, ECAdType.FEED).also { feedMap[codeId] = it }

        // Display is requested right after creation. Readiness arrives later through onAdReady and
        // is not awaited here.
        feedAd?.showAd(codeId)
    }

    /**
     * Holds the ECAd from this instance's latest load, and the onAdReady callback reads it.
     */
    private var feedAd: ECAd? = null

    companion object {
        /**
         * Shared by every PcFeedAd and never pruned in this class. linkedMapOf keeps insertion
         * order, and replacing an existing codeId keeps that key's original position.
         */
        private val feedMap = linkedMapOf<String, ECAd>()
    }
}
