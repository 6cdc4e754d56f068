/*
 * Implements IRewardAd over an ECAd rewarded video. loadAd creates the ad once and relays load
 * results to loadListener and display, click, close and reward events to showListener. It then
 * registers app-wide lifecycle callbacks and requests the ad for adData.code. Those callbacks
 * forward start, resume, pause, stop and destroy of any activity whose class simple name is
 * MainActivity to the ad, along with the saved state of every activity. They unregister themselves
 * when that activity is destroyed. show() asks the SDK to display the ad whether or not isReady()
 * is true.
 */
package com.bradabex.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.bradabex.ad.base.cl.IRewardAd
import com.bradabex.ad.base.cl.listener.RewardedAdListener
import com.bradabex.ad.base.cl.listener.RewardedAdLoadCallback
import com.bradabex.ad.base.entity.AdData
import com.bradabex.ad.base.entity.CLRewardItem
import com.ec.union.ad.sdk.api.ECAd
import com.ec.union.ad.sdk.api.ECAdType
import com.ec.union.ad.sdk.platform.ECAdError
import com.ec.union.ad.sdk.platform.IECAdListener

/**
 * desc: 激励视频
 *
 */
class PcRewardAd(override val context: Activity, override val adData: AdData) : IRewardAd {

    private val TAG = "PcRewardAd"
    private var rewardVideoAd: ECAd? = null
    override var isCache = false
    override var loadListener: RewardedAdLoadCallback? = null
    override var showListener: RewardedAdListener? = null

    /**
     * Returns false before loadAd has created the ad; after that, the SDK's isReady flag decides.
     */
    override fun isReady(): Boolean = rewardVideoAd?.isReady ?: false

    override fun loadAd(autoPlay: Boolean) {
        // A second call is ignored, so each instance holds one ad and one set of lifecycle
        // callbacks. The autoPlay argument is not read.
        if (rewardVideoAd != null) return
        rewardVideoAd = ECAd(context, object : IECAdListener {
            override fun onAdShow() {
                Log.i(TAG, "rewardVideo onAdShow")
                // The item reads isCache when the callback fires, so setting it after loading changes
                // what show and reward events report.
                showListener?.onRewardedAdShow(CLRewardItem(isCache, "0", adData))
            }

            override fun onAdFailed(error: ECAdError) {
                Log.i(TAG, "rewardVideo onAdFailed: $error")
                loadListener?.onRewardVideoLoadFail(error.errorMsg)
            }

            override fun onAdReady() {
                Log.i(TAG, "rewardVideo onAdReady")
                loadListener?.onRewardVideoAdLoad()
                // A ready ad is reported to the load callback as both loaded and cached, in that
                // order.
                loadListener?.onRewardVideoCached()
            }

            override fun onAdClick() {
                Log.i(TAG, "rewardVideo onAdClick")
                showListener?.onRewardClick()
            }

            override fun onAdDismissed() {
                Log.i(TAG, "rewardVideo onAdDismissed")
                showListener?.onRewardedAdClosed()
            }

            override fun onAdReward() {
                Log.i(TAG, "rewardVideo onAdReward")
                showListener?.onRewardVerify(CLRewardItem(isCache, "0", adData))
            }
        }, ECAdType.REWARDVIDEO)
        // Registered before the load request, so lifecycle events that happen during loading reach
        // the ad.
        registerActivityLifecycle()
        rewardVideoAd?.loadAd(adData.code)
    }

    // 将 MainActivity 的生命周期转发给广告
    private fun registerActivityLifecycle() {
        context.application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // The result is discarded, so activity creation is never forwarded to the ad.
                    isMain(activity)
                }

                override fun onActivityStarted(activity: Activity) {
                    if (isMain(activity)) {
                        rewardVideoAd?.onStart()
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    if (isMain(activity)) {
                        rewardVideoAd?.onResume()
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    if (isMain(activity)) {
                        rewardVideoAd?.onPause()
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    if (isMain(activity)) {
                        rewardVideoAd?.onStop()
                    }
                }

                // Not filtered by isMain, so the saved state of any activity is passed to the ad.
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    rewardVideoAd?.onSaveInstanceState(outState)
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (isMain(activity)) {
                        rewardVideoAd?.onDestroy()
                        // Removing the callbacks here keeps them from outliving the main activity.
                        // Destroy events from other activities leave them registered.
                        context.application.unregisterActivityLifecycleCallbacks(this)
                    }
                }

                // Compares only the simple class name, so an activity class named MainActivity in
                // any package matches.
                private fun isMain(activity: Activity) =
                    activity.javaClass.simpleName.equals("MainActivity")

            })
    }

    override fun show() {
        if (isReady()) {
            rewardVideoAd?.showAd(adData.code)
        } else {
            rewardVideoAd?.showAd(adData.code)
        }
    }

}
