package com.bytedance.creativex.mediaimport.repository.api

import android.database.Cursor
import io.reactivex.Observable

interface ICursorProvider {
    /**
     * Emits the media store cursor for the query, or completes empty when there are no rows.
     */
    fun provideCursor(queryParam: QueryParam): Observable<Cursor>
}
