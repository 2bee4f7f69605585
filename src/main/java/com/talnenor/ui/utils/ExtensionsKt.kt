/*
 * Reads rough-cut template metadata from the extra JSON object of an IEOResourceItem. The
 * "fragments" array gives the fragment count and each fragment's duration, and the "highlight_tag"
 * primitive gives comma-separated tags. toTemplateItem packs the fragment count with absPath.
 */
@file:JvmName("ExtensionsKt")

package com.talnenor.ui.utils

import com.talnenor.solution.template.model.TemplateItem
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.volcengine.effectone.data.IEOResourceItem

/**
 * 获取粗剪模板Item的片段数量
 */
fun IEOResourceItem.getFragmentCount(): Int {
    return (extra?.get("fragments") as? JsonArray)?.size() ?: 0
}

/**
 * 获取各个片段的时长
 */
fun IEOResourceItem.getFragments(): List<Int> {
    // A fragment that is not an object, or has no duration, gives 0, so this list is as long as
    // getFragmentCount.
    return (extra?.get("fragments") as? JsonArray)?.map { value ->
        ((value as? JsonObject)?.get("duration")?.asInt) ?: 0
    } ?: emptyList()
}

/**
 * 获取类似 1,2,3 这个格式的String类型的高光镜头tag
 */
fun IEOResourceItem.getHighLightTagString(): String {
    return (extra?.get("highlight_tag") as? JsonPrimitive)?.asString ?: ""
}


/**
 * 高光镜头tag数组的展示形式
 */
fun IEOResourceItem.getHighLightTags(): List<String> {
    // An empty tag string splits into a list holding one empty string, not an empty list.
    return (extra?.get("highlight_tag") as? JsonPrimitive)?.asString?.split(",") ?: emptyList()
}

/**
 * 获取粗剪模板视频url
 */
fun IEOResourceItem.getVideoUrl(): String {
    return video
}

fun IEOResourceItem.toTemplateItem() = TemplateItem(
    fragmentCount = getFragmentCount(),
    unZipPath = absPath
)
