/*
 * Registers NativeViewFactory under one view type id when attached, so Flutter can embed that
 * native view; detaching does nothing.
 */
package com.bradabex.loverfather.plugins

import com.bradabex.loverfather.native_.NativeViewFactory

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * 平台视图插件
 */
class PlatformViewPlugin: FlutterPlugin {

	override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
		binding.platformViewRegistry.registerViewFactory("<platform-view-type>", NativeViewFactory())
	}

	override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
	}
}
