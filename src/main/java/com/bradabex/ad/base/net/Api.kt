package com.bradabex.ad.base.net

import com.bradabex.ad.base.entity.AdData

object Api {

    /**
     * Hands call the ad list configured for the position. This app configures none, so every position
     * gets an empty list, which CLAdUnion reads as "no ad".
     */
    fun getAd(positionId: String, call: (List<AdData>) -> Unit) {
        call(emptyList())
    }
}
