/*
 * Builds one native Model per map entry, in the map's iteration order, taking the name from the
 * key and the path and md5 from the entry's value.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.jni.Model
import com.ss.android.ugc.effectmanager.model.LocalModelInfo

fun Map<String, LocalModelInfo>.toModelList(): List<Model> {
    val result = mutableListOf<Model>()
    for ((key, value) in this) {
        val model = Model()
        model.model_name_ = key
        // getOrDefault gets null here when uri or its path is missing.
        model.model_file_path_ = this[model.model_name_]?.uri?.path.getOrDefault()
        model.md5_ = this[model.model_name_]?.md5.getOrDefault()
        result += model
        value.name.getOrDefault()
    }
    return result
}
