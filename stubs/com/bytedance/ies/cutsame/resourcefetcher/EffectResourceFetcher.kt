// Stand-in for the template SDK's effect resource fetcher (the SDK's native template loader is not rebuilt): the
// loader hands a template's effects to onFetch, and the fetcher fills in each item's local path or reports an error.
// As a ResourceFetcher it takes the effects as a JSON array of {id, type} and answers the same array with each path.
package com.bytedance.ies.cutsame.resourcefetcher

import org.json.JSONArray
import org.json.JSONObject

abstract class EffectResourceFetcher : ResourceFetcher {
    class EffectItem(val id: String, val type: String, var path: String = "") {
        override fun toString(): String = "EffectItem(id=$id, type=$type, path=$path)"
    }

    interface Callback {
        fun notifySuccess(itemList: List<EffectItem>)

        fun notifyError(errorCode: Int, errorMsg: String)
    }

    abstract fun onFetch(itemList: List<EffectItem>, callback: Callback)

    override fun fetch(uri: String, callBack: ResourceFetcherCallBack) {
        val json = JSONArray(uri)
        val items = (0 until json.length()).map { json.getJSONObject(it).run { EffectItem(getString("id"), getString("type")) } }
        onFetch(items, object : Callback {
            override fun notifySuccess(itemList: List<EffectItem>) {
                val result = JSONArray()
                itemList.forEach { result.put(JSONObject().put("id", it.id).put("type", it.type).put("path", it.path)) }
                callBack.notifySuccess(result.toString())
            }

            override fun notifyError(errorCode: Int, errorMsg: String) = callBack.notifyError(errorCode, errorMsg)
        })
    }
}
