/*
 * Holds a media query's type, projected columns, optional filter and sort columns, and turns them
 * into the strings a content query takes. The filter text and its ? arguments both come from the
 * same Selection. When isROrLater is false, paging is added to the sort string; otherwise it comes
 * from limitAndOffset.
 */
package com.bytedance.creativex.mediaimport.repository.api

import com.bytedance.creativex.mediaimport.util.isROrLater

data class QueryParam(
        val mediaType: MediaType,
        val columns: List<String>,
        val selection: Selection? = null,
        val sortOrders: List<SortOrder>? = null
) {

    fun selectionString() = selection?.asSql()

    fun selectionArgs() = selection?.asSqlArgs()

    fun projection(): Array<String> = columns.toTypedArray()

    /**
     * For example, Desc("date_modified") with a range of 20 items starting at 40 gives
     * "date_modified DESC LIMIT 20 OFFSET 40" when isROrLater is false.
     */
    fun sortOrderWithLimitAndOffset(range: MaterialRange): String? = run {
        val sortOrder = sortOrders?.joinToString()
        val limit = range.totalCount
        val offset = range.startPosition
        when {
            sortOrder == null && limit <= 0 && offset <= 0 -> null
            isROrLater -> sortOrder
            else -> {
                val mutableSortOrder = sortOrder
                        ?: ""
                // A negative limit means no limit
                val mutableLimit = " LIMIT ${if (limit < 0) -1 else limit}"
                val mutableOffset = offset.takeIf { it > 0 }?.let { " OFFSET $it" }
                        ?: ""
                mutableSortOrder + mutableLimit + mutableOffset
            }
        }
    }

    fun limitAndOffset(range: MaterialRange): String? = run {
        val limit = range.totalCount
        val offset = range.startPosition
        when {
            // A range of 20 starting at 40 gives "20 OFFSET 40"; a negative limit becomes -1.
            isROrLater && (limit > 0 || offset > 0) -> "${if (limit < 0) -1 else limit} OFFSET $offset"
            else -> null
        }
    }
}
