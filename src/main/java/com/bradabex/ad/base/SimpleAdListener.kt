/*
 * Folds outcomes into one onAdState callback: onAdFailed reports false and onAdComplete reports
 * true. All other events keep the empty base behaviour.
 */
package com.bradabex.ad.base

open class SimpleAdListener : OnAdListener() {

    override fun onAdLoad() {
        super.onAdLoad()
    }

    override fun onAdShow(isCache: Boolean) {
        super.onAdShow(isCache)
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg);onAdState(false)
    }

    override fun onAdClick() {
        super.onAdClick()
    }

    override fun onAdClose() {
        super.onAdClose()
    }

    override fun onAdComplete() {
        super.onAdComplete();onAdState(true)
    }

    open fun onAdState(success: Boolean) {

    }
}
