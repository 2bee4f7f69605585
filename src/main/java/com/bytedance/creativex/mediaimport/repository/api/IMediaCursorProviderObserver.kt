/*
 * A callback for cursor queries that reports the media type, the range and the cursor count.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IMediaCursorProviderObserver {
    fun observeCursorQuery(
        isStart: Boolean,
        mediaType: MediaType,
        range: MaterialRange,
        cursorCount: Int
    )
}
