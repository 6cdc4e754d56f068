/*
 * Declares lifecycle callbacks that an ad implementation can receive from the application and its
 * main activity, such as creation, low memory, configuration changes, new intents, activity
 * results and permission results. Each hook has an empty default body, so implementers override
 * only what they need.
 */
package com.bradabex.ad.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration

interface ILifecycle {

    fun attachBaseContext(base: Context?) {}

    fun onApplicationCreate(application: Application) {}

    fun onTerminate(context: Context) {}

    fun onLowMemory(context: Context) {}

    fun onConfigurationChanged(context: Context, newConfig: Configuration) {}

    fun onDestroy(activity: Activity) {}

    fun onMainNewIntent(activity: Activity, intent: Intent) {}

    fun onMainConfigurationChanged(activity: Activity, newConfig: Configuration) {}

    fun onMainActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onMainRequestPermissionsResult(
        activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {}

}
