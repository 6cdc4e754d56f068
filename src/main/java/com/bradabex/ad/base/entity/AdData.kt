package com.bradabex.ad.base.entity

/**
 * 广告标识
 * @param posCode 广告位
 * @param code 广告代码
 * @param codeName 广告简称
 * @param advertiser 广告商 1 穿山甲、2 广点通、3 vivo、5 GroMore、6 快手、7 4399、8 OPPO
 * @param type 广告类型
 */
data class AdData(
    val posCode: String,
    val code: String,
    val codeName: String,
    val advertiser: Int,
    val type: Int,
)
