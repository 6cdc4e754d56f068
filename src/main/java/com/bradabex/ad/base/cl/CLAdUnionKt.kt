@file:JvmName("CLAdUnionKt")

package com.bradabex.ad.base.cl

/**
 * This single slot is shared by every CLAdUnion, and load empties it after handing it out.
 */
internal var cacheAd: IAdType? = null
