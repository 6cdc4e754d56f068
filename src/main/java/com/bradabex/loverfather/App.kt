/*
 * Application class that pre-initialises analytics with the distribution channel and forwards
 * lifecycle callbacks to the identity and ad SDK singletons. In attachBaseContext, onCreate and
 * onTerminate the identity SDK is called before the ad SDK. Only the ad SDK also gets
 * configuration-change and low-memory events.
 */
package com.bradabex.loverfather

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.bradabex.ad.CLAdSdk
import com.bradabex.auth.IdentityAuthSdk
import com.meituan.android.walle.WalleChannelReader
import com.umeng.commonsdk.UMConfigure

class App: MultiDexApplication() {

    /**
     * Resolved once on first use: the channel read from the APK wins, and if it is null or empty
     * the channel string resource is used.
     */
    val channel: String by lazy {
        val channel = WalleChannelReader.getChannel(this) ?: ""
        channel.takeIf { it.isNotEmpty() } ?: resources.getString(R.string.channel)
    }

    override fun attachBaseContext(base: Context) {
        // super runs first, which for MultiDexApplication installs the secondary dex files before
        // any SDK code is touched.
        super.attachBaseContext(base)
        IdentityAuthSdk.instance().attachBaseContext(this)
        CLAdSdk.instance().attachBaseContext(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Analytics pre-init runs, with logging off, before the SDK hooks and gets the resolved
        // channel.
        UMConfigure.setLogEnabled(false)
        UMConfigure.preInit(applicationContext, resources.getString(R.string.um_key), channel)
        Log.e("Application", "onCreate channel = $channel")
        IdentityAuthSdk.instance().onApplicationCreate(this)
        CLAdSdk.instance().onApplicationCreate(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        IdentityAuthSdk.instance().onTerminate(this)
        CLAdSdk.instance().onTerminate(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CLAdSdk.instance().onConfigurationChanged(this, newConfig)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        CLAdSdk.instance().onLowMemory(this)
    }
}
