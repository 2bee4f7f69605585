package com.bytedance.creativex.mediaimport.repository.api

import io.reactivex.Observable

interface IMaterialFetcher<DATA, CURSOR> {
    /**
     * The Observable is star-projected, so callers must know the emitted element type themselves.
     */
    fun fetch(count: Int, currentCursor: CURSOR): Observable<*>
}
