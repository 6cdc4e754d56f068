/*
 * Handles Flutter calls on the plugin.flutter/ad channel by driving CLAdSdk requests. showAd
 * dispatches on an integer type to reward, feed or banner ads; other methods show or hide feed,
 * full-screen video and interstitial ads or cache a reward ad. Reward and feed requests answer
 * through the MethodChannel result at most once, guarded by a per-call flag; lifecycle events go
 * to Flutter via invokeMethod, and display is left to MainActivity.
 */
package com.bradabex.loverfather.plugins

import android.util.Log
import com.bradabex.ad.CLAdSdk
import com.bradabex.ad.base.OnAdListener
import com.bradabex.ad.base.OnFeedAdListener
import com.bradabex.ad.base.cl.listener.BannerAdListener
import com.bradabex.ad.base.cl.listener.RewardedAdListener
import com.bradabex.ad.base.entity.AdType
import com.bradabex.ad.base.entity.CLRewardItem
import com.bradabex.loverfather.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * @desc 广告
 */
class AdFlutterPlugin(private val activity: MainActivity) : IFlutterPlugin("plugin.flutter/ad") {

    /**
     * One CLAdSdk handle, fetched at construction, serves every request.
     */
    private val instance = CLAdSdk.instance()

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        super.onMethodCall(call, result)
        println("call.argument = ${call.arguments}")
        // Local to this call and captured by its listeners, so the result is sent at most once
        // even when several callbacks fire.
        var resultCalled = false
        // Absent means an empty string, which is passed to every SDK request.
        val position: String = call.argument("position") ?: ""
        when (call.method) {
            "showAd" -> {
                // A missing or unmatched type makes no SDK call and sends no result.
                when (call.argument<Int>("type")) {
                    AdType.REWARD.getType() -> {
                        instance.showRewardAd(activity, position, object : RewardedAdListener {
                            override fun onRewardedAdShow(item: CLRewardItem) {
                                invokeMethod("rewardAdEvent", mapOf(
                                    "Um_Key_Scene" to call.argument<Any>("scene"),
                                    "Um_Key_Is_Cache" to item.isCache.toString(),
                                    "Um_Key_Power" to call.argument<Any>("power")
                                ))
                            }

                            override fun onRewardVerify(item: CLRewardItem) {
                                onAdState(item)
                            }

                            override fun onVideoComplete() {
                                // 视频播放完成
                            }

                            override fun onSkippedVideo() {
                                // 点击跳过
                            }

                            override fun onRewardedAdClosed() {
                                onAdState(null)
                                activity.runOnUiThread { invokeMethod("onRewardedAdClosed") }
                            }

                            override fun onRewardedAdShowFail(message: String?) {
                                onAdState(null)
                                activity.runOnUiThread { invokeMethod("onAdFailed") }
                            }

                            // Sends the one reply: null gives result false, an item gives true
                            // with its code, ecpm and the request position. Example: verify
                            // answers true first, so the later close callback's null is ignored;
                            // closing without verify answers false.
                            private fun onAdState(item: CLRewardItem?) {
                                if (!resultCalled) {
                                    if (item == null) {
                                        result.success(mapOf("result" to false))
                                    } else {
                                        result.success(mapOf("result" to true, "codeId" to item.adData.code, "ecpm" to item.ecpm, "positionId" to position))
                                    }
                                }
                                resultCalled = true
                            }

                            override fun onVideoError() {
                                // 视频播放失败
                            }
                        })
                    }

                    // 信息流广告
                    AdType.FEED.getType() -> {
                        // Width defaults to 0 and truncates toward zero, so 360.8 requests 360.
                        val w: Number = call.argument<Double>("width") ?: 0f
                        // Unlike position, this stays null when absent, so the activity gets null,
                        // not an empty string.
                        val feedPosition: String? = call.argument("position")
                        instance.showFeedAd(activity, position, w.toInt(), object : OnFeedAdListener() {
                            override fun onAdLoad(ads: List<Any>?) {
                                // Only the first ad is shown; a null or empty list passes null.
                                activity.showFeedAd(feedPosition, ads?.firstOrNull())
                                if (!resultCalled) {
                                    result.success(true)
                                }
                                resultCalled = true
                            }
                        })
                    }

                    AdType.BANNER.getType() -> {
                        // When the activity's preShowBanner returns true, the call returns early
                        // with no banner request and no result.
                        if (activity.preShowBanner()) {
                            return
                        }
                        instance.showBannerAd(activity, position, object : BannerAdListener {
                            override fun onAdLoad(bannerView: Any?) {
                                activity.showBannerAd(bannerView)
                            }

                            override fun onAdClosed() {
                                activity.removeAd()
                            }
                        })
                    }
                }
            }
            // 显示信息流广告
            "showFeedAd" -> {
                // The current feed ad is hidden before the new request, which passes width 0.
                activity.hideFeedAd()
                instance.showFeedAd(activity, position, 0, object : OnFeedAdListener() {
                    override fun onAdLoad(ads: List<Any>?) {
                        activity.showFeedAd(position, ads?.firstOrNull())
                    }

                    override fun onAdShow(isCache: Boolean) {
                        invokeMethod("onFeedAdShow")
                    }
                })
            }
            "hideFeedAd" -> activity.hideFeedAd()
            "removeAd" -> activity.hideAd()
            // 全屏视频
            "showFullVideoAd" -> {
                // Only completion reaches Flutter; this method sends no result.
                instance.showFullVideoAd(activity, position, object : OnAdListener() {
                    override fun onAdComplete() {
                        invokeMethod("onFullAdComplete")
                    }
                })
            }

            // 插屏
            "showInterstitialAd" -> {
                // Show and close go to Flutter as separate events.
                instance.showInterstitialAd(activity, position, object : OnAdListener() {
                    override fun onAdShow(isCache: Boolean) {
                        invokeMethod("onInterstitialAdShow")
                    }

                    override fun onAdClose() {
                        invokeMethod("onInterstitialAdClosed")
                    }
                })
            }
            "cacheAd" -> {
                Log.e("cacheAd", "开始缓存")
                // Requests reward-ad caching for the position; no result is sent.
                instance.cacheRewardAd(activity, position)
            }
            else -> result.notImplemented()
        }
    }
}
