/*
 * Wraps a full-screen video ad from the ECAd SDK that loads and then plays itself. load() builds
 * an ECAd with a listener and requests the ad for codeId. As soon as the SDK reports the ad ready,
 * the same object is shown. Each SDK callback is logged and relayed to the caller's OnAdListener.
 * Failure and dismissal both end with onAdComplete, so the caller gets one completion signal on
 * either path.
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
 * desc: 全屏视频广告
 *
 */
class PcFullVideoAd(
        val activity: Activity,
        val codeId: String,
        val listener: OnAdListener,
) {

    private val TAG = "PcFeedAd"
    /**
     * Assigned before loadAd is called, so the ready callback can reach the ad through this field
     * to show it.
     */
    private var fullVideoAd: ECAd? = null
    fun load() {
        fullVideoAd = ECAd(activity, object : IECAdListener {
            override fun onAdShow() {
                Log.i(TAG, "fullVideo onAdShow")
                listener.onAdShow()
            }

            override fun onAdFailed(error: ECAdError) {
                Log.i(TAG, "fullVideo onAdFailed: $error")
                listener.onAdFailed(error.errorMsg)
                // Completion follows failure too, so a caller waiting on onAdComplete is released
                // even when no ad is shown.
                listener.onAdComplete()
            }

            override fun onAdReady() {
                Log.i(TAG, "fullVideo onAdReady")
                listener.onAdLoad()
                // 加载完成后立即展示
                fullVideoAd?.showAd(codeId)
            }

            override fun onAdClick() {
                Log.i(TAG, "fullVideo onAdClick")
                listener.onAdClick()
            }

            override fun onAdDismissed() {
                Log.i(TAG, "fullVideo onAdDismissed")
                listener.onAdClose()
                listener.onAdComplete()
            }

            override fun onAdReward() {
                Log.i(TAG, "rewardVideo onAdReward")
                listener.onRewardVerify()
            }

        }, ECAdType.FULLVIDEO)
        fullVideoAd?.loadAd(codeId)
    }

}
