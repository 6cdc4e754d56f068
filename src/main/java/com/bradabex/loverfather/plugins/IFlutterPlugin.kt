/*
 * Gives each app plugin a named method channel. Attaching to the engine creates the channel, makes
 * the subclass its handler and stores the application context; detaching clears the handler.
 * Subclasses override onMethodCall and call super to log each call.
 */
package com.bradabex.loverfather.plugins

import android.content.Context

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class IFlutterPlugin(private val name: String) : FlutterPlugin, MethodChannel.MethodCallHandler {
	/**
	 * Set only on attach; reading it earlier throws.
	 */
	lateinit var context: Context
	var methodChannel: MethodChannel? = null

	override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
		println("IFlutterPlugin $name, onMethodCall: ${call.method}, params: ${call.arguments}")
	}

	override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
		setupMethodChannel(binding.binaryMessenger, binding.applicationContext)
	}

	private fun setupMethodChannel(messenger: BinaryMessenger, context: Context) {
		methodChannel = MethodChannel(messenger, name).apply {
			setMethodCallHandler(this@IFlutterPlugin)
		}
		this.context = context
	}

	override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
		tearDownChannel()
	}

	private fun tearDownChannel() {
		// Expects attach to have run first, otherwise the !! throws.
		methodChannel!!.setMethodCallHandler(null)
		methodChannel = null
	}

	open fun invokeMethod(method: String, arguments: Any? = null, callback: MethodChannel.Result? = null) {
		// Does nothing while detached, since the channel is null then.
		methodChannel?.invokeMethod(method, arguments, callback)
	}
}
