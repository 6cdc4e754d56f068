/*
 * Shows a splash ad through ECSplashMgr on top of ECSplashActivity and returns to MainActivity by
 * finishing with SPLASH_RESULT_CODE. MainActivity's onActivityResult treats that code as the
 * signal to tell Flutter the splash is over. The listener is registered with createSplash before
 * showSplash is called, so failure and dismissal reach it. Show, ready, click and reward events
 * are only logged.
 */
package com.bradabex.loverfather

import android.os.Bundle
import android.util.Log
import com.ec.union.ad.sdk.api.ECSplashActivity
import com.ec.union.ad.sdk.api.ECSplashMgr
import com.ec.union.ad.sdk.platform.ECAdError
import com.ec.union.ad.sdk.platform.IECAdListener

class SplashActivity : ECSplashActivity() {

    private val TAG = SplashActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ECSplashMgr.getInstance().createSplash(object : IECAdListener {
            override fun onAdShow() {
                Log.i(TAG, "splash onAdShow")
            }

            override fun onAdFailed(error: ECAdError) {
                Log.i(TAG, "splash onAdFailed: " + error)
                // MainActivity matches on SPLASH_RESULT_CODE. Failure and dismissal return the
                // same code, so the app continues either way.
                setResult(SPLASH_RESULT_CODE)
                finish()
            }

            override fun onAdReady() {
                Log.i(TAG, "splash onAdReady")
            }

            override fun onAdClick() {
                Log.i(TAG, "splash onAdClick")
            }

            override fun onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed")
                setResult(SPLASH_RESULT_CODE)
                finish()
            }

            override fun onAdReward() {
                Log.i(TAG, "splash onAdReward")
            }
        })
        showSplash()
    }

    private fun showSplash() {
        ECSplashMgr.getInstance().showSplash("1000001604")
    }
}
