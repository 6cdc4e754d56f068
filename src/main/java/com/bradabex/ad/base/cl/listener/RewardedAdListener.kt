/*
 * Callbacks for showing a rewarded ad; implementers must handle show, failure, completion, close
 * and reward verification, while click, error and skip are optional.
 */
package com.bradabex.ad.base.cl.listener

import com.bradabex.ad.base.entity.CLRewardItem

interface RewardedAdListener {

    fun onRewardedAdShow(rewardItem: CLRewardItem)

    fun onRewardedAdShowFail(msg: String?)
    fun onVideoComplete()
    fun onRewardedAdClosed()
    /**
     * The reward item carries the cache flag, the ecpm string and the AdData.
     */
    fun onRewardVerify(rewardItem: CLRewardItem)
    /**
     * - 广告点击
     */
    fun onRewardClick() {}

    /**
     * - 视频播放出错
     */
    fun onVideoError() {}

    /**
     * - 跳过视频的回调
     */
    fun onSkippedVideo(){}
}
