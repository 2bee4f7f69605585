/*
 * Contract for a source that returns a requested range of items asynchronously and reports whether
 * more remain.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import io.reactivex.Single

interface IBroadcastSource<DATA> {
    /**
     * 推送
     */
    fun next(
        req: MaterialRange
    ): Single<List<DATA>>

    fun hasNext(): Boolean
}
