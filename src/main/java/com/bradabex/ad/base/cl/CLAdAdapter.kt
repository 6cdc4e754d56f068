/*
 * Maps an AdData's type to the matching AdDispatcher loader and passes the built ad, or null,
 * straight to the callback. Reward, splash and banner each use their own loader, while FEED and
 * unmatched types give null.
 */
package com.bradabex.ad.base.cl

import android.app.Activity

import com.bradabex.ad.base.entity.AdData
import com.bradabex.ad.base.entity.AdType

class CLAdAdapter(private val context: Activity, private val dispatcher: AdDispatcher) {

    fun loadAdapter(data: AdData, result: (IAdType?) -> Unit) {
        // valueOf answers null when data.type matches no AdType, so the result is null then.
        when (AdType.valueOf(data.type)) {
            AdType.REWARD -> loadRewardAd(data, result)
            AdType.SPLASH -> result(dispatcher.loadSplash(context, data))
            AdType.BANNER -> loadBanner(data, result)
            // FEED is recognised but never built, so CLAdUnion.loadNext skips such entries and
            // moves to the next one.
            AdType.FEED -> {
                result(null)
            }
            else -> result(null)
        }
    }

    private fun loadRewardAd(data: AdData, result: (IAdType?) -> Unit) {
        result(dispatcher.loadRewardAd(context, data))
    }

    private fun loadBanner(data: AdData, result: (IAdType?) -> Unit) {
        result(dispatcher.loadBanner(context, data))
    }

}
