package com.bradabex.ad.base.cl.listener

/**
 * Every callback has an empty default body, so implementers override only the events they need.
 */
interface BannerAdListener {

    /**
     * 加载成功的回调
     * @param bannerView 广告返回的banner视图
     */
    fun onAdLoad(bannerView: Any?) {}

    /**
     * 展示回调
     */
    fun onAdShow(){}

    /**
     * 广告关闭回调
     */
    fun onAdClosed() {}

    /**
     * 展示失败
     *
     * @param msg 失败信息
     */
    fun onAdShowFail(msg: String?){}

    /**
     * 广告打开回调
     */
    fun onAdOpened(){}

    /**
     * 点击回调
     */
    fun onAdClicked(){}

    /**
     * 用户点击打开外部链接时回调
     */
    fun onAdLeftApplication() {}
}
