package com.bytedance.ies.talnenor.cut_android

/** Loads the template SDK's native libraries, in the order given. */
interface ITemplateNativeLibsLoader {
    fun loadLib(libList: List<String>)
}
