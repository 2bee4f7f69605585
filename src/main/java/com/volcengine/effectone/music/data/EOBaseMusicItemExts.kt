package com.volcengine.effectone.music.data

import com.volcengine.effectone.data.EOResourceMusicParams
import com.volcengine.effectone.data.IEOResourceItem

import com.google.gson.JsonPrimitive

/**
 * The cast on path throws if it holds a non-String value; duration and author become null when
 * absent or not JsonPrimitive.
 */
public fun IEOResourceItem.getMusicParams(): EOResourceMusicParams {
    return EOResourceMusicParams(
        this.params?.get("path") as String?,
        (this.extra?.get("duration") as? JsonPrimitive)?.asString,
        (this.extra?.get("author") as? JsonPrimitive)?.asString,
    )
}
