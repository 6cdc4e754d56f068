/*
 * Ad networks keyed by integer code; the lookup scans every constant and returns null for
 * unmatched codes such as 4.
 */
package com.bradabex.ad.base.entity

enum class Advertiser(private val type: Int) {
    PANG(1),
    UNION(2),
    VIVO(3),
    GRO_MORE(5),
    KS(6),
    M4399(7),
    OPPO(8);

    fun getType(): Int {
        return type
    }

    companion object {
        fun valueOf(type: Int): Advertiser? {
            for (item in values()) {
                if (item.getType() == type) return item
            }
            return null
        }
    }
}
