/*
 * Banner ad contract adding the host activity, rendered view, code id, and separate load and show
 * listeners; show(container) does nothing unless overridden.
 */
package com.bradabex.ad.base.cl

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.bradabex.ad.base.cl.listener.BannerAdListener
import com.bradabex.ad.base.cl.listener.BannerAdLoadListener

interface IBannerAd : IAdType {

    val context: Activity
    var bannerView: View?
    var loadListener: BannerAdLoadListener?
    val codeId: String
    var showListener: BannerAdListener?

    fun show(container: ViewGroup) {

    }

}
