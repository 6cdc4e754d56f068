/*
 * Declares per-format loaders that turn one AdData entry into an ad object, plus a default getAd
 * that forwards the position id and callback to Api.getAd.
 */
package com.bradabex.ad.base.cl

import android.app.Activity

import com.bradabex.ad.base.entity.AdData
import com.bradabex.ad.base.net.Api

interface AdDispatcher {

    fun loadSplash(context: Activity, data: AdData): IAdType?

    fun loadRewardAd(context: Activity, data: AdData): IAdType

    fun loadBanner(context: Activity, data: AdData): IAdType?

    fun getAd(positionId: String, call: (List<AdData>) -> Unit) {
        Api.getAd(positionId, call)
    }
}
