/*
 * Reward details passed to the rewarded callbacks: the cache flag, the ecpm string and the source
 * AdData.
 */
package com.bradabex.ad.base.entity

data class CLRewardItem(
    val isCache: Boolean,// 是否是缓存视频
    val ecpm: String,// 竞价：分/消耗
    val adData: AdData)
