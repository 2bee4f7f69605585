/*
 * A callback for media list parsing that reports the media type, start position, requested and
 * actual counts, filter time and stale-cursor events.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IMediaCursorParserObserver {
    fun observeParseMediaList(
        isStart: Boolean,
        mediaType: MediaType,
        startPosition: Int,
        requestCount: Int,
        actualCount: Int,
        filterTimeCost: Long
    )

    /**
     * when the sql cursor becomes stale
     */
    fun observeParseStaleDataException()
}
