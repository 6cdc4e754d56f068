/*
 * Common contract for every ad format: start loading, display, and report readiness.
 */
package com.bradabex.ad.base.cl

interface IAdType {

    fun loadAd(autoPlay: Boolean = false)

    fun show()

    fun isReady(): Boolean

}
