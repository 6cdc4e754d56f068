/*
 * Ad formats, each carrying an integer code; the companion lookup turns a code back into its
 * constant.
 */
package com.bradabex.ad.base.entity

/**
 * 广告类型
 */
enum class AdType(private val type: Int) {
    Native(1),// 信息流
    FEED(2),// 原生广告
    BANNER(3),// BANNER
    Interstitial(4),// 插屏
    FullVideo(5),//全屏
    SPLASH(6),// 开屏
    REWARD(7),// 激励视频
    Draw(8);// draw

    fun getType(): Int {
        return type
    }

    companion object {
        /**
         * This is a linear scan that returns null for codes outside 1..8, so valueOf(9) gives
         * null.
         */
        fun valueOf(type: Int): AdType? {
            for (item in values()) {
                if (item.getType() == type) return item
            }
            return null
        }
    }
}
