/*
 * Adds a banner load callback that receives the loaded ad object.
 */
package com.bradabex.ad.base

abstract class OnBannerAdListener : OnAdListener() {

    /**
     * 广告加载完成, 准备显示
     */
    open fun onAdLoad(ads: Any?) {}
}
