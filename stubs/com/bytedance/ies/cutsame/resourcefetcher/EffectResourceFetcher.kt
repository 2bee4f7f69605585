// Stand-in for the template SDK's effect resource fetcher (the SDK's native template loader is not rebuilt): the
// loader hands a template's effects to onFetch, and the fetcher fills in each item's local path or reports an error.
package com.bytedance.ies.cutsame.resourcefetcher

abstract class EffectResourceFetcher {
    class EffectItem(val id: String, val type: String, var path: String = "") {
        override fun toString(): String = "EffectItem(id=$id, type=$type, path=$path)"
    }

    interface Callback {
        fun notifySuccess(itemList: List<EffectItem>)

        fun notifyError(errorCode: Int, errorMsg: String)
    }

    abstract fun onFetch(itemList: List<EffectItem>, callback: Callback)
}
