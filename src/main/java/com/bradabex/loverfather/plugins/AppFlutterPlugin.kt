/*
 * Answers calls from the Dart side on the "plugin.flutter/app" channel. Each method name maps to a
 * device, analytics, store, install, auth or ad action, and every branch replies once. The base
 * class logs each call first and supplies the application context after attach. The activity is
 * used where a screen or its resources are needed.
 */
package com.bradabex.loverfather.plugins

import android.content.Intent
import android.net.Uri

import com.bradabex.ad.CLAdSdk
import com.bradabex.auth.IdentityAuthSdk
import com.bradabex.loverfather.ApkInstaller
import com.bradabex.loverfather.App
import com.bradabex.loverfather.MainActivity
import com.bradabex.loverfather.R
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.umcrash.UMCrash

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 应用相关
 */
class AppFlutterPlugin(private val activity: MainActivity) : IFlutterPlugin("plugin.flutter/app") {

	/**
	 * Read on first use, after attach has set context; the application context must be an App or
	 * the cast throws.
	 */
	val channel by lazy { (context as App).channel }
	private val authSdk = IdentityAuthSdk()

	override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
		// Logs the method and arguments before dispatch.
		super.onMethodCall(call, result)
		when (call.method) {

			"getDeviceId" -> result.success(DeviceConfig.getDeviceId(context)) // 获取友盟 Device Id
			"getUmKey" -> result.success(activity.getString(R.string.um_key))  // 获取友盟 Key
			"getChannel" -> result.success(channel) // 获取渠道
			"getDeviceInfo" -> result.success(mapOf( // 设备相关信息
				"imei" to DeviceConfig.getImeiNew(context),
				"androidId" to DeviceConfig.getAndroidId(context),
				"oaid" to DeviceConfig.getOaid(context),
				"idfa" to DeviceConfig.getIdfa(context),
				"mac" to DeviceConfig.getMac(context)
			))

			"openAppReview" -> { // 跳转商店给个好评
				// The store page for this package is opened only when openReview returns false.
				if (!authSdk.openReview(activity, channel)) {
					val appPackageName = activity.packageName
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
					intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
					activity.startActivity(intent)
				}
				result.success(null)
			}

			"installApk" -> { // 安装 apk
				// The argument must be a String; any other value, or null, makes the cast throw
				// before a reply is sent.
				result.success(ApkInstaller.installApk(context, (call.arguments as String)))
			}

			"onKillProcess" -> { // 手动杀死进程(上传 onKillProcess 事件)
				MobclickAgent.onKillProcess(context)
				result.success(null)
			}

			"reportError" -> { // 记录自定义异常
				// A call without a stack logs nothing; a missing type is logged as an empty
				// string. Either way the call is answered.
				val stack = call.argument<String>("stack") ?: return result.success(null)
				val type = call.argument<String>("type")
				UMCrash.generateCustomLog(stack, type ?: "")
				result.success(null)
			}

			"loginSuccess" -> {
				// call.arguments is turned into text as is, so a null argument is sent as the
				// string "null".
				val param = mapOf(
					"userId" to call.arguments.toString(),
					"channel" to channel)
				CLAdSdk.instance().updateUserInfo(param)
				result.success(null)
			}

			"onBackPressed" -> {
				authSdk.logout(activity) {
					activity.finish()
				}
				result.success(null)
			}

			"prepareForInit" -> {
				// A missing or non-string argument is passed on as an empty string.
				activity.prepared(call.arguments as? String ?: "")
				result.success(null)
			}

			"showUserProtocol" -> result.success(authSdk.showUserProtocol()) // 显示用户协议
			"showUserPrivacy" -> result.success(authSdk.showUserPrivacy()) // 显示隐私协议

			else -> result.notImplemented()
		}
	}
}
