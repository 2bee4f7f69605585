package com.bytedance.creativex.mediaimport.repository.api

import android.database.Cursor

interface ICursorParser<DATA> {
    /**
     * Reads up to count rows (all when negative) and returns the items kept, the rows read and
     * whether rows remain.
     */
    fun parseData(actualCursor: Cursor, count: Int, startPosition: Int): Triple<List<DATA>, Int, Boolean>
}
