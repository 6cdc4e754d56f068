/*
 * Reward ad contract carrying its activity, source AdData, a cache flag, a show listener, and the
 * load listener that CLAdUnion assigns before loading.
 */
package com.bradabex.ad.base.cl

import android.app.Activity

import com.bradabex.ad.base.cl.listener.RewardedAdListener
import com.bradabex.ad.base.cl.listener.RewardedAdLoadCallback
import com.bradabex.ad.base.entity.AdData

interface IRewardAd : IAdType {

    val context: Activity
    val adData: AdData
    var isCache: Boolean
    var showListener: RewardedAdListener?
    var loadListener: RewardedAdLoadCallback?
}
