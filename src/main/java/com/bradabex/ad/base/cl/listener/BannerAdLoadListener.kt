package com.bradabex.ad.base.cl.listener

/**
 * Both callbacks default to no-ops; bannerView is untyped and nullable.
 */
interface BannerAdLoadListener {

    /**
     * 加载成功的回调
     * @param bannerView 广告返回的banner视图
     */
    fun onAdLoad(bannerView: Any?) {}


    /**
     * 加载失败
     */
    fun onAdLoadFailed(code: Int, msg: String?){}
}
