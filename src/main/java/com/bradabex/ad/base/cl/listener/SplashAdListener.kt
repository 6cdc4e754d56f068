package com.bradabex.ad.base.cl.listener

import com.bradabex.ad.base.entity.AdData

/**
 * Every callback defaults to a no-op; only onAdShow receives an AdData.
 */
interface SplashAdListener {

    /** 广告展示出来  */
    fun onAdShow(adData: AdData) {}

    /**
     * 展示失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    fun onAdShowFail(code: Int, msg: String?) {}

    /** 广告点击  */
    fun onAdClicked() {}

    /** 点击了跳过  */
    fun onAdSkip() {}

    /** 倒计时结束  */
    fun onAdTimeOver() {}

    /**
     * 广告结束
     */
    fun onAdDismiss() {}
}
