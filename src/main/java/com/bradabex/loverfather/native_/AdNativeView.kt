/*
 * Flutter platform view for a feed ad: construction at once asks CLAdSdk for a feed ad using the
 * codeId and width creation params, and getView returns an inflated layout whose progress bar is
 * hidden when the ad loads.
 */
package com.bradabex.loverfather.native_

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bradabex.ad.CLAdSdk
import com.bradabex.ad.base.OnFeedAdListener
import com.bradabex.loverfather.R
import com.ec.union.ad.sdk.api.ECAd
import io.flutter.plugin.platform.PlatformView

class AdNativeView(private val context: Context, val vId: Int, private val creationParams: Map<*, Any?>?) :
    PlatformView {

    val inflate by lazy {
        View.inflate(context, R.layout.feed_ad_layout, null) as ViewGroup
    }
    private val progressBar by lazy {
        inflate.findViewById<View>(R.id.progress_bar)
    }

    init {
        Log.e("AdNativeView:$context", "init:$creationParams")
        loadAd()
    }

    private fun loadAd() {
        // creationParams must be non-null; a missing width or height becomes 0.0, and the width is
        // truncated, so 320.7 requests 320.
        val width = (creationParams!!["width"] ?: 0.0) as Double
        val height = (creationParams["height"] ?: 0.0) as Double
        val code = creationParams["codeId"] as String
        // The cast requires the context to be an Activity.
        CLAdSdk.instance().showFeedAd(context as Activity, code, width.toInt(), object : OnFeedAdListener() {
            override fun onAdLoad(ads: List<Any>?) {
                showAd(ads?.firstOrNull(), width, height)
            }
        })
    }

    override fun getView(): View {
        Log.e("AdNativeView", "getView$creationParams")
        return inflate
    }

    override fun dispose() {
        Log.e("AdNativeView", "dispose")
    }

    /**
     * The spinner hides for any ad; only an ECAd is made visible.
     */
    fun showAd(ad: Any?, width: Double, height: Double) {
        progressBar.visibility = View.GONE
        (ad as? ECAd)?.setVisibility(true)
    }
}
