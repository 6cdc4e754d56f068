/*
 * Base callbacks for ad load, display, failure, click, close, completion and reward verification.
 * Each is open and empty by default.
 */
package com.bradabex.ad.base

abstract class OnAdListener {

    /**
     * 广告加载完成，准备显示
     */
    open fun onAdLoad() {}

    /**
     * 广告开始显示
     */
    open fun onAdShow(isCache: Boolean = false) {}

    /**
     * 广告显示失败
     */
    open fun onAdFailed(msg: String?) {}

    /**
     * 广告被点击
     */
    open fun onAdClick() {}

    /**
     * 广告被关闭
     */
    open fun onAdClose() {}

    /**
     * 播放完成
     */
    open fun onAdComplete() {}

    open fun onRewardVerify() {}

}
