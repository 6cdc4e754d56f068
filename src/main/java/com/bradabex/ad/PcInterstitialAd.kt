/*
 * Wraps an interstitial ad from the ECAd SDK. load() builds an ECAd whose listener logs each
 * callback and relays it to loadListener, then calls show() straight away. loadListener is
 * optional and is read only when a callback fires, so it can be set before or after load(). Events
 * that arrive while it is null are dropped. Unlike the full-screen video wrapper, no completion
 * event is relayed.
 */
package com.bradabex.ad

import android.app.Activity
import android.util.Log

import com.bradabex.ad.base.OnAdListener
import com.ec.union.ad.sdk.api.ECAd
import com.ec.union.ad.sdk.api.ECAdType
import com.ec.union.ad.sdk.platform.ECAdError
import com.ec.union.ad.sdk.platform.IECAdListener

/**
 * desc: 插屏广告
 *
 */
class PcInterstitialAd(val activity: Activity, val codeId: String) {

    private val TAG = "PcInterstitialAd"
    private var interstitialAd: ECAd? = null
    /**
     * Read afresh in every callback, so replacing it redirects the events that follow.
     */
    var loadListener: OnAdListener? = null

    fun load() {
        interstitialAd = ECAd(activity, object : IECAdListener {
            override fun onAdShow() {
                Log.i(TAG, "interstitial onAdShow")
                loadListener?.onAdShow()
            }

            override fun onAdFailed(error: ECAdError) {
                Log.i(TAG, "interstitial onAdFailed: $error")
                loadListener?.onAdFailed(error.errorMsg)
            }

            override fun onAdReady() {
                Log.i(TAG, "interstitial onAdReady")
                loadListener?.onAdLoad()
            }

            override fun onAdClick() {
                Log.i(TAG, "interstitial onAdClick")
                loadListener?.onAdClick()
            }

            override fun onAdDismissed() {
                Log.i(TAG, "interstitial onAdDismissed")
                loadListener?.onAdClose()
            }

            override fun onAdReward() {
                Log.i(TAG, "interstitial onAdReward")
                loadListener?.onRewardVerify()
            }

        }, ECAdType.INTERSTITIAL)
        show()
    }

    /**
     * Does nothing until load() has created the ad, since interstitialAd starts out null.
     */
    fun show() {
        interstitialAd?.showAd(codeId)
    }


}
