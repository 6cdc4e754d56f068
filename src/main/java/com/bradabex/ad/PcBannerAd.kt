/*
 * Wraps an ECUnionSDK banner. loadAd creates the ECAd with a listener that maps its events onto
 * the two listeners, then asks it to show at once. Failure and readiness go to loadListener, while
 * show, click and dismiss go to showListener.
 */
package com.bradabex.ad

import android.app.Activity
import android.util.Log
import android.view.View
import com.bradabex.ad.base.cl.IBannerAd
import com.bradabex.ad.base.cl.listener.BannerAdListener
import com.bradabex.ad.base.cl.listener.BannerAdLoadListener
import com.ec.union.ad.sdk.api.ECAd
import com.ec.union.ad.sdk.api.ECAdType
import com.ec.union.ad.sdk.platform.ECAdError
import com.ec.union.ad.sdk.platform.IECAdListener

class PcBannerAd(
    override val codeId: String,
    override val context: Activity
) : IBannerAd {

    private val TAG = "PcBannerAd"

    override var bannerView: View? = null

    override var loadListener: BannerAdLoadListener? = null

    override var showListener: BannerAdListener? = null

    private var bannerAd: ECAd? = null

    /**
     * Always true, whether or not a load has happened.
     */
    override fun isReady(): Boolean = true

    override fun loadAd(autoPlay: Boolean) {
        bannerAd = ECAd(context, object : IECAdListener {
            override fun onAdShow() {
                Log.i(TAG, "banner onAdShow")
                showListener?.onAdShow()
            }

            override fun onAdFailed(error: ECAdError) {
                Log.i(TAG, "banner onAdFailed: $error")
                loadListener?.onAdLoadFailed(error.errorCode, error.errorMsg)
            }

            override fun onAdReady() {
                Log.i(TAG, "banner onAdReady")
                // Passes the ECAd object itself as the banner argument.
                loadListener?.onAdLoad(bannerAd)
            }

            override fun onAdClick() {
                Log.i(TAG, "banner onAdClick")
                showListener?.onAdClicked()
            }

            override fun onAdDismissed() {
                Log.i(TAG, "banner onAdDismissed")
                showListener?.onAdClosed()
            }

            override fun onAdReward() {
                // Banners have no reward path here, so this event is only logged.
                Log.i(TAG, "banner onAdReward")
            }

        }, ECAdType.BANNER)
        // Load and display are one step: showAd is requested right after construction, not after
        // onAdReady.
        bannerAd?.showAd(codeId)
    }

    override fun show() {
        // Repeats the request on the existing ECAd. Before loadAd, bannerAd is null and this does
        // nothing.
        bannerAd?.showAd(codeId)
    }


}
