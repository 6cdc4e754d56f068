package com.bradabex.ad.base.net

/**
 * The one shared holder of the values every ad request carries: key, version code, source id and the
 * user's info.
 */
object HttpClient {

    val params = mutableMapOf<String, Any?>()

    fun setKey(key: String) {
        params["key"] = key
    }

    fun setVersionCode(code: Int) {
        params["versionCode"] = code
    }

    fun setSourceId(sourceId: String) {
        params["sourceId"] = sourceId
    }

    fun setUserInfo(map: Map<String, String?>) {
        params.putAll(map)
    }
}
