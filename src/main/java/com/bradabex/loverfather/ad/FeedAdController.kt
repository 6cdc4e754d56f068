/*
 * Implements IAdController by holding the latest banner and feed ECAd objects and toggling their
 * visibility; an argument that is not an ECAd leaves the matching field null.
 */
package com.bradabex.loverfather.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.ec.union.ad.sdk.api.ECAd

/**
 * @desc 广告模式
 */
class FeedAdController(
    override val activity: Activity, override val container: ViewGroup
) : IAdController {

    private var bannerAd: ECAd? = null
    private var feedAd: ECAd? = null

    override fun showBannerAd(ad: Any) {
        bannerAd = ad as? ECAd
        bannerAd?.setVisibility(true)
        container.removeAllViews()
        // This zero-size placeholder makes childCount non-zero, so preShowBanner returns true
        // until removeAd clears the container.
        container.addView(View(activity), ViewGroup.LayoutParams(0, 0))
    }

    override fun hideBanner() {
        bannerAd?.setVisibility(false)
    }

    override fun preShowBanner(): Boolean {
        bannerAd?.setVisibility(true)
        return super.preShowBanner()
    }

    fun removeAd() {
        container.removeAllViews()
        bannerAd?.setVisibility(false)
    }

    override fun showFeedAd(ad: Any) {
        feedAd = ad as? ECAd
        feedAd?.setVisibility(true)
    }

    override fun hideFeedAd() {
        feedAd?.setVisibility(false)
    }

}
