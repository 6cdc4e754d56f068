/*
 * Adds a feed load callback that receives the list of loaded ads.
 */
package com.bradabex.ad.base

abstract class OnFeedAdListener : OnAdListener() {

    /**
     * 广告加载完成, 准备显示
     */
    open fun onAdLoad(ads: List<Any>?) {}

}
