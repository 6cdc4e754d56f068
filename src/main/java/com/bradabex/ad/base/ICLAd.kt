/*
 * Defines the ad SDK entry contract: implementers supply obtainAdUnion and showFeedAd, while the
 * default methods pass settings to HttpClient and serve splash, banner and rewarded ads through
 * the CLAdUnion obtained for the given activity. Each show method asks the union for an ad by code
 * id and attaches the caller's listener to the ad it returns. A null result is reported to the
 * listener as a failure.
 */
package com.bradabex.ad.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bradabex.ad.base.cl.CLAdUnion
import com.bradabex.ad.base.cl.IRewardAd
import com.bradabex.ad.base.cl.listener.BannerAdListener
import com.bradabex.ad.base.cl.listener.RewardedAdListener
import com.bradabex.ad.base.cl.listener.SplashAdListener
import com.bradabex.ad.base.net.HttpClient

interface ICLAd : ILifecycle {

    /**
     * 设置请求使用的 key
     */
    fun setKey(key: String) {
        HttpClient.setKey(key)
    }

    /**
     * 设置版本 code
     */
    fun setVersionCode(code: Int) {
        HttpClient.setVersionCode(code)
    }

    /**
     * 初始化 SDK，默认只记录 sourceId
     */
    fun initSdk(sourceId: String, appId: String, context: Context, call: (Boolean) -> Unit) {
        // The default ignores appId, context and call, and only stores the source id.
        HttpClient.setSourceId(sourceId)
    }

    /**
     * 获取广告集合
     */
    fun obtainAdUnion(activity: Activity): CLAdUnion

    /**
     * 开屏广告
     */
    fun showSplashAd(
        activity: Activity,
        codeId: String,
        container: ViewGroup?,
        listener: SplashAdListener
    ) {
        // The first callback only reports a missing ad, with code 100. The second receives the ad
        // and gives it the container and listener.
        obtainAdUnion(activity).getSplashAd(codeId, {
            if (it == null) {
                listener.onAdShowFail(100, "")
            }
        }) {
            it.container = container
            it.showListener = listener
        }
    }

    /**
     * 插屏广告
     */
    fun showInterstitialAd(activity: Activity, codeId: String, listener: OnAdListener) {

    }

    /**
     * 全屏视屏广告
     */
    fun showFullVideoAd(activity: Activity, codeId: String, listener: OnAdListener) {

    }

    /**
     * 模板广告
     */
    fun showFeedAd(activity: Activity, codeId: String, width: Int, listener: OnFeedAdListener)

    /**
     * 横幅广告
     */
    fun showBannerAd(activity: Activity, codeId: String, listener: BannerAdListener) {
        // A null banner triggers onAdShowFail, and onAdLoad then still runs with a null view.
        // Otherwise the listener is attached and receives the banner's view.
        obtainAdUnion(activity).getBannerAd(codeId) {
            if (it == null) {
                listener.onAdShowFail("empty")
            }
            it?.showListener = listener
            listener.onAdLoad(it?.bannerView)
        }
    }

    /**
     * 激励视频广告
     */
    fun showRewardAd(activity: Activity, codeId: String, listener: RewardedAdListener) {
        // load supplies the ad and whether it came from cache. Only IRewardAd results get the
        // cache flag and listener, but show() runs on any non-null result.
        obtainAdUnion(activity).load(codeId, { type, isCache ->
            if (type == null) {
                listener.onRewardedAdShowFail("empty")
            }
            (type as? IRewardAd)?.let {
                it.isCache = isCache
                it.showListener = listener
            }
            type?.show()
        }, {})
    }

    /**
     * 缓存激励视频广告
     */
    fun cacheRewardAd(activity: Activity, codeId: String) {
        obtainAdUnion(activity).cacheReward(codeId)
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(map: Map<String, String?>) {
        HttpClient.setUserInfo(map)
    }

}
