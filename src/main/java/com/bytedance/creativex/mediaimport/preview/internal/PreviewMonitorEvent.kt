/*
 * Preview monitoring events; video play status carries the data, the played duration and an error
 * flag.
 */
package com.bytedance.creativex.mediaimport.preview.internal

sealed class PreviewMonitorEvent<DATA> {
    data class VideoPlayStatus<DATA>(val data: DATA, val playedDuration: Int, val errorOccurred: Boolean) : PreviewMonitorEvent<DATA>()
}
