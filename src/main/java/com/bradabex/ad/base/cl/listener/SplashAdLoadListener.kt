/*
 * Callbacks for the result of fetching a splash ad; both default to doing nothing, so overriding
 * them is optional.
 */
package com.bradabex.ad.base.cl.listener

interface SplashAdLoadListener {

    /**
     * 广告拉取成功
     */
    fun onSplashAdLoadSuccess(obj: Any?) {}

    /**
     * 广告拉取失败
     */
    fun onSplashAdLoadFail(code: Int, msg: String?) {}
}
