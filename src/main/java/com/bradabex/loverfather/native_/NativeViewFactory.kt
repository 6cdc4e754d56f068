/*
 * Builds an AdNativeView per Flutter platform-view request, passing args as creation params when
 * they are a map and null otherwise.
 */
package com.bradabex.loverfather.native_

import android.content.Context
import android.util.Log
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        Log.e("NativeViewFactory", "viewId=$viewId, args=$args")
        val creationParams = args as? Map<*, Any?>
        // A null context throws here.
        return AdNativeView(context!!, viewId, creationParams)
    }
}
