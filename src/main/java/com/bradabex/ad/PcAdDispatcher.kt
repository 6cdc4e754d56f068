/*
 * Supplies the ad union with ad data and reward ad objects. Banner and splash requests return
 * null, and getAd answers every position with one reward entry.
 */
package com.bradabex.ad

import android.app.Activity
import com.bradabex.ad.base.cl.AdDispatcher
import com.bradabex.ad.base.cl.IAdType
import com.bradabex.ad.base.entity.AdData
import com.bradabex.ad.base.entity.AdType

/**
 * 具体的广告聚合及加载实现类
 */
class PcAdDispatcher: AdDispatcher {

    override fun loadRewardAd(context: Activity, data: AdData): IAdType {
        return PcRewardAd(context, data)
    }

    override fun loadBanner(context: Activity, data: AdData): IAdType? {
        return null
    }

    override fun loadSplash(context: Activity, data: AdData): IAdType? {
        return null
    }

    override fun getAd(positionId: String, call: (List<AdData>) -> Unit) {
        // 调用 call 通过 positionId 返回对应的广告数据
        call(
            listOf(
                AdData(positionId, "", "", 12, AdType.REWARD.getType())
            )
        )
    }

}
