/*
 * Hosts the Flutter UI in a full-screen, edge-to-edge window and runs the startup sequence around
 * it. Half a second after onCreate it starts the privacy/auth flow. prepared then logs in,
 * initialises CLAdSdk and either skips the splash on first launch or shows one, in SplashActivity
 * or in-window, and each path ends in onSplashReturn calling into Flutter. One inflated ad view is
 * pinned to the bottom of the content layout and shared with FeedAdController for feed and banner
 * ads. Result, intent, configuration, permission and destroy callbacks are forwarded to the ad
 * SDK, and some also to AuthHelper.
 */
package com.bradabex.loverfather

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.widget.FrameLayout
import com.bradabex.ad.CLAdSdk
import com.bradabex.ad.base.cl.listener.SplashAdListener
import com.bradabex.ad.base.entity.AdData
import com.bradabex.loverfather.ad.FeedAdController
import com.bradabex.loverfather.auth.AuthHelper
import com.bradabex.loverfather.plugins.AdFlutterPlugin
import com.bradabex.loverfather.plugins.AppFlutterPlugin
import com.bradabex.loverfather.plugins.PlatformViewPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * Used both as the request code for the splash screen and as the result code SplashActivity
 * returns. onActivityResult matches on the result code.
 */
const val SPLASH_RESULT_CODE = 0x1234

class MainActivity: FlutterActivity() {

    /**
     * Created with the activity so the same instance is registered with the engine in
     * configureFlutterEngine and used by nativeToFlutter and onSplashReturn.
     */
    private val appFlutterPlugin = AppFlutterPlugin(this)

    private val adInstance = CLAdSdk.instance()

    private val container by lazy {
        window.decorView.findViewById<ViewGroup>(android.R.id.content)
    }

    /**
     * Inflated once per activity; removeAllViews empties the layout's children, leaving a bare
     * ViewGroup that FeedAdController fills.
     */
    private val feedAdView by lazy {
        (View.inflate(this@MainActivity, R.layout.feed_ad_layout, null) as ViewGroup).apply {
            removeAllViews()
        }
    }

    /**
     * Lazy, and built on feedAdView, so the controller and bannerContainer always refer to the
     * same view.
     */
    private val adController: FeedAdController by lazy { FeedAdController(this, feedAdView) }

    private val authHelper = AuthHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides the status and navigation bars and lays content out behind them; with the sticky
        // immersive flag, bars swiped in hide again on their own.
        window.decorView.apply {
            systemUiVisibility = (
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                            or (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                            or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                            or (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                            or (View.SYSTEM_UI_FLAG_FULLSCREEN)
                            or (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY))
        }

        // The cutout mode field exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // Adding a view that already has a parent throws IllegalStateException, so the view is
        // attached only when it has none.
        if (feedAdView.parent == null) {
            container.addView(feedAdView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                this.gravity = Gravity.BOTTOM
            })
        }

        // Posting to the decor view runs initAuth on the UI thread after onCreate has returned.
        window.decorView.postDelayed({
            initAuth()
        }, 500)
    }

    private fun initAuth() {
        // The callback's boolean picks the outcome: false finishes the activity, true sends
        // privacyAgreed to Flutter. If the returned flag is true, Flutter is also asked, 500 ms
        // later, to show its privacy dialog.
        val wait = authHelper.initAuth(this@MainActivity) {
            if (!it) {
                exit()
            } else {
                nativeToFlutter("privacyAgreed")
            }
        }
        if (wait) {
            window.decorView.postDelayed({
                nativeToFlutter("showPrivacyDialog")
            }, 500)
        }
    }

    private fun nativeToFlutter(method: String, arguments: Any? = null) {
        appFlutterPlugin.invokeMethod(method, arguments)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(AdFlutterPlugin(this))
        flutterEngine.plugins.add(appFlutterPlugin)
        flutterEngine.plugins.add(PlatformViewPlugin())
    }

    /**
     * On a failed login the activity finishes. On success the SDK init callback hands off to
     * authComplete through runOnUiThread, whatever thread that callback runs on.
     */
    fun prepared(splashId: String) {
        authHelper.login(this@MainActivity) {
            if (it) {
                adInstance.apply {
                    setVersionCode(16)
                    initSdk("<CHANNEL_ID>", "<APP_ID>", this@MainActivity) {
                        runOnUiThread { authComplete(adInstance, splashId) }
                    }
                }
            } else {
                exit()
            }
        }
    }

    /**
     * Null ads are ignored, and the position "sign" never gets a feed ad; any other position, null
     * included, does.
     */
    fun showFeedAd(position: String?, ad: Any?) {
        if (ad == null) return
        if (position != "sign") {
            adController.showFeedAd(ad)
        }
    }

    fun showBannerAd(ads: Any?) {
        if (ads != null) {
            adController.showBannerAd(ads)
        }
    }

    fun preShowBanner(): Boolean {
        return adController.preShowBanner()
    }

    fun bannerContainer() = feedAdView

    /**
     * first_open defaults to true, so a missing key counts as a first launch: the flag is stored
     * as false with apply, an asynchronous write, and the splash is skipped. Later launches start
     * SplashActivity by reflection, and if looking it up or starting it throws, the splash is
     * shown inside this window instead.
     */
    internal fun authComplete(adInstance: CLAdSdk, splashId: String) {
        val sharedPreferences = getSharedPreferences("default", Context.MODE_PRIVATE)
        // The first launch skips the splash ad
        if (sharedPreferences.getBoolean("first_open", true)) {
            with(sharedPreferences.edit()) {
                putBoolean("first_open", false)
                apply()
            }
            onSplashReturn()
        } else {
            try {
                val splash =
                    Class.forName("com.bradabex.loverfather.SplashActivity")
                val intent = Intent(this@MainActivity, splash)
                intent.putExtra("splashId", splashId)
                startActivityForResult(intent, SPLASH_RESULT_CODE)
            } catch (e: Exception) {
                showSplashAd(adInstance, splashId)
            }
        }
    }

    /**
     * The overlay is added fully transparent and becomes visible only in onAdShow. Failure,
     * dismissal and skip all notify Flutter at once and remove the overlay one second later.
     */
    private fun showSplashAd(adInstance: CLAdSdk, splashId: String) {
        val root = View.inflate(this@MainActivity, R.layout.splash_ad_layout, null)
        container.addView(root)
        root.alpha = 0f
        adInstance.showSplashAd(this@MainActivity,
            splashId,
            root.findViewById<ViewGroup>(R.id.container),
            object : SplashAdListener {
                override fun onAdShow(ad: AdData) {
                    root.alpha = 1f
                }

                override fun onAdShowFail(code: Int, msg: String?) {
                    onAdState(false)
                }

                override fun onAdDismiss() {
                    onAdState(true)
                }

                override fun onAdSkip() {
                    onAdState(true)
                }

                private fun onAdState(success: Boolean) {
                    onSplashReturn()
                    root.postDelayed({
                        // The nullable cast means an overlay already detached from its parent is
                        // simply skipped.
                        val parent = root.parent as ViewGroup?
                        parent?.removeView(root)
                    }, 1000)
                }
            })
    }

    private fun exit() {
        finish()
    }

    /**
     * Wrapped in runOnUiThread because it is reached from ad SDK callbacks as well as from
     * UI-thread code.
     */
    internal fun onSplashReturn() {
        runOnUiThread {
            appFlutterPlugin.invokeMethod("onSplashReturn", appFlutterPlugin.channel)
        }
    }

    /**
     * Only the result code is matched, not the request code. Every other result goes to
     * AuthHelper, and the ad SDK sees every result either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == SPLASH_RESULT_CODE) {
            onSplashReturn()
        } else {
            authHelper.onActivityResult(requestCode, resultCode, data)
        }
        adInstance.onMainActivityResult(this@MainActivity, requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        adInstance.onMainNewIntent(this@MainActivity, intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adInstance.onMainConfigurationChanged(this@MainActivity, newConfig)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        adInstance.onMainRequestPermissionsResult(
            this@MainActivity, requestCode, permissions, grantResults)
    }

    fun hideAd() {
        feedAdView.visibility = View.GONE
        adController.hideBanner()
    }

    /**
     * Hides the view and banner first, then has the controller remove the ad.
     */
    fun removeAd() {
        hideAd()
        adController.removeAd()
    }

    /**
     * Auth and ad helpers are released before the activity's own teardown.
     */
    override fun onDestroy() {
        authHelper.onMainDestroy(this@MainActivity)
        adInstance.onDestroy(this@MainActivity)
        super.onDestroy()
    }

    fun hideFeedAd() {
        adController.hideFeedAd()
    }
}
