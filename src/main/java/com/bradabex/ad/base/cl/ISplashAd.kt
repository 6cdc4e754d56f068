/*
 * Splash ad contract with its activity, an optional host container, source AdData, a show
 * listener, and the load listener CLAdUnion assigns before loading.
 */
package com.bradabex.ad.base.cl

import android.app.Activity
import android.view.ViewGroup

import com.bradabex.ad.base.cl.listener.SplashAdListener
import com.bradabex.ad.base.cl.listener.SplashAdLoadListener
import com.bradabex.ad.base.entity.AdData

interface ISplashAd : IAdType {

    val context: Activity
    var container: ViewGroup?
    val adData: AdData
    var loadListener: SplashAdLoadListener?
    var showListener: SplashAdListener?
}
