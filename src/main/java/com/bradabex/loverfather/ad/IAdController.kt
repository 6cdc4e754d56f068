/*
 * Ad controller contract; the default preShowBanner makes the container visible and reports
 * whether it already holds any child view.
 */
package com.bradabex.loverfather.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * @desc 广告模式
 */
interface IAdController {

    val activity: Activity

    val container: ViewGroup

    fun showBannerAd(ad: Any)

    fun hideBanner() {

    }

    fun preShowBanner(): Boolean {
        container.visibility = View.VISIBLE
        return container.childCount > 0
    }

    fun showFeedAd(ad: Any)

    fun hideFeedAd() {

    }
}
