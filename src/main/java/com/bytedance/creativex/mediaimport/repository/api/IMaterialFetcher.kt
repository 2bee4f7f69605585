package com.bytedance.creativex.mediaimport.repository.api

import io.reactivex.Observable

interface IMaterialFetcher<DATA, CURSOR> {
    /**
     * Emits the cursor after the page and the page's data.
     */
    fun fetch(count: Int, currentCursor: CURSOR): Observable<Pair<CURSOR, List<DATA>>>
}
