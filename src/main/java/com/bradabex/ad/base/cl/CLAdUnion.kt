/*
 * Loads one ad for a position by fetching its AdData list and trying the entries in order until
 * one reports success. Each entry is built through CLAdAdapter and given a format-specific load
 * listener. A failure callback recurses to the next entry, and running out of entries yields null.
 * The shared cacheAd lets cacheReward preload an ad that the next load call returns at once.
 */
package com.bradabex.ad.base.cl

import android.app.Activity
import android.util.Log

import com.bradabex.ad.base.cl.listener.BannerAdLoadListener
import com.bradabex.ad.base.cl.listener.RewardedAdLoadCallback
import com.bradabex.ad.base.cl.listener.SplashAdLoadListener
import com.bradabex.ad.base.entity.AdData

/**
 * Shared by every CLAdUnion instance; it holds at most one preloaded ad, set by cacheReward and
 * cleared when load hands it out.
 */
internal var cacheAd: IAdType? = null

class CLAdUnion(val context: Activity, private val dispatcher: AdDispatcher) {

    private val clAdAdapter = CLAdAdapter(context, dispatcher)

    /**
     * @param preGet 预下载
     */
    fun load(
        positionId: String,
        result: (IAdType?, Boolean) -> Unit,
        preGet: ((IAdType) -> Unit)? = null
    ) {
        // A cached ad is reused only while it still reports ready; the true flag tells the caller
        // that it came from the cache.
        if (cacheAd != null && cacheAd!!.isReady()) {
            result(cacheAd, true)
            cacheAd = null
            Log.e("CLAdUnion", "使用缓存。。。")
            return
        }
        getAd(positionId) { list ->
            if (list.isEmpty()) {
                result(null, false)
            } else {
                loadNext(list.listIterator(), result, preGet)
            }
        }
    }

    fun cacheReward(positionId: String) {
        if (cacheAd == null || !cacheAd!!.isReady()) {
            Log.e("CLAdUnion", "开始加载缓存。。。")
            // The callback stores whatever load produced, including null when every entry failed,
            // and ignores the flag.
            load(positionId, { it, _ ->
                cacheAd = it
            })
        } else {
            Log.e("CLAdUnion", "缓存已存在，不再加载。。。")
        }
    }

    /**
     * All attempts share one iterator and each failure calls loadNext again. For example, with
     * entries A, B and C, if A fails and B loads, then C is never touched.
     */
    private fun loadNext(
        iterator: ListIterator<AdData>,
        result: (IAdType?, Boolean) -> Unit,
        preGet: ((IAdType) -> Unit)?
    ) {
        val adData = next(iterator)
        if (adData == null) {
            result(null, false)
            return
        }
        clAdAdapter.loadAdapter(adData) {
            // A null from the adapter, meaning a FEED or unknown type, skips to the next entry
            // without starting any load.
            if (it == null) {
                loadNext(iterator, result, preGet)
                return@loadAdapter
            }
            // preGet sees each built ad before its listener is set; banner and splash failures
            // pass null onward, so entries after such a failure skip preGet.
            preGet?.invoke(it)
            when (it) {
                is IRewardAd -> {
                    it.loadListener = object : RewardedAdLoadCallback {

                        override fun onRewardVideoLoadFail(msg: String?) {
                            loadNext(iterator, result, preGet)
                        }

                        override fun onRewardVideoAdLoad() {
                        }

                        // A reward ad is reported only when it is cached, not at
                        // onRewardVideoAdLoad.
                        override fun onRewardVideoCached() {
                            result(it, false)
                        }

                    }
                    it.loadAd(false)
                }
                is IBannerAd -> {
                    it.loadListener = object : BannerAdLoadListener {
                        override fun onAdLoad(bannerView: Any?) {
                            result(it, false)
                        }

                        override fun onAdLoadFailed(code: Int, msg: String?) {
                            loadNext(iterator, result, null)
                        }
                    }
                    it.loadAd(false)
                }
                is ISplashAd -> {
                    it.loadListener = object : SplashAdLoadListener {
                        override fun onSplashAdLoadFail(code: Int, msg: String?) {
                            loadNext(iterator, result, null)
                        }

                        override fun onSplashAdLoadSuccess(obj: Any?) {
                            result(it, false)
                        }
                    }
                    it.loadAd(false)
                }
            }
        }
    }

    /**
     * Returns null once the list is exhausted, which loadNext turns into result(null, false).
     */
    private fun next(iterator: ListIterator<AdData>): AdData? {
        iterator.let {
            if (it.hasNext()) {
                return it.next()
            }
        }
        return null
    }

    fun getBannerAd(positionId: String, result: (IBannerAd?) -> Unit) {
        getAd(positionId) {
            if (it.isEmpty()) {
                result(null)
            } else {
                // A loaded ad that is not a banner reaches the caller as null through the safe
                // cast.
                loadNext(it.listIterator(), { adType, _ ->
                    result(adType as? IBannerAd)
                }, null)
            }
        }
    }

    fun getSplashAd(positionId: String, result: (ISplashAd?) -> Unit, preGet: (ISplashAd) -> Unit) {
        getAd(positionId) {
            if (it.isEmpty()) {
                result(null)
            } else {
                loadNext(it.listIterator(), { adType, _ ->
                    result(adType as? ISplashAd)
                }, { (it as? ISplashAd)?.let(preGet) })
            }
        }
    }

    private fun getAd(positionId: String, call: (List<AdData>) -> Unit) {
        dispatcher.getAd(positionId, call)
    }
}
