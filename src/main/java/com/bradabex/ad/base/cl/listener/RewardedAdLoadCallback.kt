/*
 * Load-stage callbacks for a rewarded video: loaded, video cached, or failed with an optional
 * message.
 */
package com.bradabex.ad.base.cl.listener

interface RewardedAdLoadCallback {
    /**
     * 在广告加载成功后执行
     */
    fun onRewardVideoAdLoad()

    /**
     * 广告视频缓存成功回调
     */
    fun onRewardVideoCached()

    /**
     * 视频加载失败
     */
    fun onRewardVideoLoadFail(msg: String?)
}
