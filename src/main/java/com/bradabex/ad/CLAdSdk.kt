/*
 * Connects the app's ad layer, through the ICLAd interface, to ECUnionSDK. Application and
 * main-activity lifecycle events pass straight to it, and each show call builds a new Pc* ad
 * wrapper, sets its listeners and starts its load. One instance is reached through instance() and
 * is created on first access. initSdk registers an activity lifecycle callback that forwards
 * events only for an activity whose class simple name is MainActivity, and the callback removes
 * itself when that activity is destroyed.
 */
package com.bradabex.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.bradabex.ad.base.ICLAd
import com.bradabex.ad.base.OnAdListener
import com.bradabex.ad.base.OnFeedAdListener
import com.bradabex.ad.base.cl.CLAdUnion
import com.bradabex.ad.base.cl.listener.BannerAdListener
import com.bradabex.ad.base.cl.listener.BannerAdLoadListener
import com.bradabex.ad.base.cl.listener.RewardedAdListener
import com.bradabex.ad.base.cl.listener.RewardedAdLoadCallback
import com.bradabex.ad.base.entity.AdData
import com.bradabex.ad.base.entity.AdType
import com.ec.union.ecu.pub.ECUnionSDK

class CLAdSdk private constructor() : ICLAd {

    var rewardAd: PcRewardAd? = null

    override fun attachBaseContext(base: Context?) {
        // The cast requires base to be an Application; any other Context, or null, throws here
        // before ECUnionSDK is reached.
        ECUnionSDK.attachBaseContext(base as Application)
    }

    override fun initSdk(sourceId: String, appId: String, context: Context, call: (Boolean) -> Unit) {
        // Runs the inherited initSdk first. context must be an Activity, since it is cast to reach
        // the Application for callback registration.
        super.initSdk(sourceId, appId, context, call)
        // Forward the main activity's lifecycle to the union SDK
        (context as Activity).application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (isMain(activity)) {
                    ECUnionSDK.onMainActivityCreate(activity)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (isMain(activity)) {
                    ECUnionSDK.onStart(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (isMain(activity)) {
                    ECUnionSDK.onResume(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (isMain(activity)) {
                    ECUnionSDK.onPause(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (isMain(activity)) {
                    ECUnionSDK.onStop(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                if (isMain(activity)) {
                    ECUnionSDK.onDestroy(activity)
                    // Unregistering ends forwarding once the main activity is destroyed, so a
                    // recreated main activity gets no onMainActivityCreate unless initSdk runs
                    // again to register a new callback.
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }

            private fun isMain(activity: Activity): Boolean {
                // Matches by simple class name only, so an activity named MainActivity in any
                // package counts, and activities with other names are never forwarded.
                return activity::class.java.simpleName == "MainActivity"
            }
        })
        // Success is reported synchronously right after registration, with nothing from ECUnionSDK
        // awaited, so this method always passes true.
        call(true)
    }

    override fun obtainAdUnion(activity: Activity): CLAdUnion {
        return CLAdUnion(activity, PcAdDispatcher())
    }

    override fun showRewardAd(
        activity: Activity,
        codeId: String,
        listener: RewardedAdListener
    ) {
        // The ad code is the caller's codeId, the other fields are fixed, and the type is REWARD.
        val adData = AdData(codeId, "1000001606", "", 12, AdType.REWARD.getType())
        val ad = PcRewardAd(activity, adData)
        ad.showListener = listener
        // Load and show are chained: caching triggers show() on the same ad, and a load failure
        // reaches the caller as a show failure.
        ad.loadListener = object : RewardedAdLoadCallback {
            override fun onRewardVideoCached() {
                ad.show()
            }

            override fun onRewardVideoLoadFail(msg: String?) {
                listener.onRewardedAdShowFail(msg)
            }

            override fun onRewardVideoAdLoad() {
            }
        }
        // Both listeners are set before loadAd, so a load callback always finds its handler.
        ad.loadAd()
    }

    override fun showBannerAd(
        activity: Activity,
        codeId: String,
        listener: BannerAdListener
    ) {
        // Builds the banner with a fixed ad code. Its load result reaches the caller through
        // listener.onAdLoad, and show events go to the same listener through showListener.
        PcBannerAd("1000001603", activity).apply {
            loadListener = object : BannerAdLoadListener {
                override fun onAdLoad(bannerView: Any?) {
                    listener.onAdLoad(bannerView)
                }
            }
            showListener = listener
        }.loadAd()

    }

    override fun showFeedAd(activity: Activity, codeId: String, width: Int, listener: OnFeedAdListener) {
        // Each call makes a new wrapper, and PcFeedAd.load both creates the ECAd and requests its
        // display.
        val feedAd = PcFeedAd(activity, codeId, listener)
        feedAd.load()
    }

    override fun showInterstitialAd(activity: Activity, codeId: String, listener: OnAdListener) {
        val interstitialAd = PcInterstitialAd(activity, codeId)
        interstitialAd.loadListener = listener
        interstitialAd.load()
    }

    override fun showFullVideoAd(activity: Activity, codeId: String, listener: OnAdListener) {
        val fullVideoAd = PcFullVideoAd(activity, codeId, listener)
        fullVideoAd.load()
    }

    companion object {

        /**
         * The custom getter creates the instance on first read, so the field is never null when
         * read and requireNotNull in instance() never throws.
         */
        private var instance: CLAdSdk? = null
            get() {
                if (field == null) {
                    field = CLAdSdk()
                }
                return field
            }

        fun instance(): CLAdSdk {
            return requireNotNull(instance)
        }
    }

    /**
     * This and the following overrides pass events directly to the matching ECUnionSDK entry
     * points and keep no state of their own.
     */
    override fun onApplicationCreate(application: Application) {
        ECUnionSDK.onApplicationCreate(application)
    }

    override fun onConfigurationChanged(context: Context, newConfig: Configuration) {
        ECUnionSDK.onApplicationConfigurationChanged(context, newConfig)
    }

    override fun onTerminate(context: Context) {
        ECUnionSDK.onApplicationTerminate(context)
    }

    override fun onLowMemory(context: Context) {
        ECUnionSDK.onApplicationLowMemory(context)
    }

    override fun onMainConfigurationChanged(activity: Activity, newConfig: Configuration) {
        ECUnionSDK.onConfigurationChanged(activity, newConfig)
    }

    override fun onMainNewIntent(activity: Activity, intent: Intent) {
        ECUnionSDK.onNewIntent(activity, intent)
    }

    override fun onMainRequestPermissionsResult(activity: Activity,
                                                requestCode: Int,
                                                permissions: Array<out String>,
                                                grantResults: IntArray) {
        ECUnionSDK.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }
}
