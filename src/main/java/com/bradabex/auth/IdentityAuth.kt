/*
 * Defines the channel identity contract on top of the application lifecycle hooks: implementers
 * must supply initAuth, while login, logout, review opening and the protocol and privacy flags
 * have defaults. The default login reports success at once. The default logout asks for
 * confirmation and runs the caller's block only on the exit choice. openReview maps a channel name
 * to a deep-link URI and reports whether an activity was started.
 */
package com.bradabex.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri

/**
 * 渠道身份验证接口
 */
interface IdentityAuth: IApplication {

    /**
     * 与渠道接入验证，在验证完成后调用参数回调
     */
    fun initAuth(context: Activity, authState: (Boolean) -> Unit): Boolean

    /**
     * 登录验证，登录完成后调用参数回调
     */
    fun login(context: Activity, call: (Boolean) -> Unit) {
        call.invoke(true)
    }

    /**
     * 登出接口
     */
    fun logout(activity: Activity, block: () -> Unit) {
        // Only the negative button runs block; the positive one just closes the dialog. getButton
        // is called on the dialog returned by show(), once its buttons exist.
        AlertDialog.Builder(activity)
            .setMessage("确认退出游戏？")
            .setNegativeButton("退出游戏") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                block.invoke()
            }
            .setPositiveButton("再玩一会儿") { dialog, _ -> dialog.dismiss() }
            .show().getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(Color.GRAY)
    }

    /**
     * 打开应用评分渠道，不同渠道打开不同界面
     */
    fun openReview(activity: Activity, channel: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        // Any channel other than the three listed yields null, so nothing starts and false is
        // returned; the third also pins the intent to a named activity in another package.
        val data = when (channel) {
            "CL_LAJFZXW_STORE_TAPTAP" -> "taptap://taptap.com/app?tab_name=review&app_id=226086"
            "CL_LAJFZXW_STORE_HAOYOU" -> "hykb://openTopic?type=gamedetail&gameId=139058"
            "CL_LAJFZXW_STORE_TENCENT" -> {
                intent.setClassName(
                    "com.tencent.android.qqdownloader",
                    "com.tencent.pangu.link.LinkProxyActivity"
                )
                "market://details?id=" + activity.packageName
            }
            else -> null
        }
        if (data != null) {
           // Any exception while starting, such as no app handling the URI, becomes false.
           return try {
                intent.data = Uri.parse(data)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
               true
            } catch (e: Exception) {
               false
            }
        }
        return false
    }

    /** 相应 [MainActivity.onDestroy]  */
    fun onMainDestroy(activity: Activity) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * 是否显示用户协议链接
     */
    fun showUserProtocol(): Boolean = false

    /**
     * 是否显示隐私政策链接
     */
    fun showUserPrivacy(): Boolean = false

}
