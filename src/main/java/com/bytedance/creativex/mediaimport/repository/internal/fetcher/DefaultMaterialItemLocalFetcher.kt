/*
 * Reads one page of material items from a database cursor for a query and reports where the next
 * page starts. fetch returns the incoming cursor with no items when it has no next page. Otherwise
 * it takes the parser chosen for queryParam, turns each cursor the provider emits into a page
 * through fetchPage, and falls back to a fixed pair when the provider emits nothing.
 */
package com.bytedance.creativex.mediaimport.repository.internal.fetcher

import android.database.Cursor

import com.bytedance.creativex.mediaimport.repository.api.ICursorParser
import com.bytedance.creativex.mediaimport.repository.api.ICursorParserProvider
import com.bytedance.creativex.mediaimport.repository.api.ICursorProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.QueryParam

import io.reactivex.Observable

class DefaultMaterialItemLocalFetcher(private val cursorProvider: ICursorProvider,
                                      private val cursorParserProvider: ICursorParserProvider<IMaterialItem>,
                                      private val queryParam: QueryParam) :
    IMaterialFetcher<IMaterialItem, MaterialCursor> {

    companion object {

        /**
         * Parsing starts at the current position, and the new position moves ahead by the item
         * size the parser reports: position 40 with 20 parsed items gives MaterialCursor(60,
         * true). A closed cursor yields no items, the same position and the flag false.
         */
        @JvmStatic
        fun fetchPage(
            currentCursor: MaterialCursor,
            parser: ICursorParser<IMaterialItem>,
            batchCount: Int,
            cursor: Cursor
        ): Pair<MaterialCursor, List<IMaterialItem>> {
            return if (cursor.isClosed) {
                MaterialCursor(currentCursor.position, false) to emptyList()
            } else {
                val nextCursorStartPosition = currentCursor.position
                val (results, itemSize) = parser.parseData(cursor, batchCount, nextCursorStartPosition)
                MaterialCursor(nextCursorStartPosition + itemSize, true) to results
            }
        }
    }

    override fun fetch(count: Int, currentCursor: MaterialCursor): Observable<Pair<MaterialCursor, List<IMaterialItem>>> {
        // Step 1: 检查是否有后续数据，没有数据的话直接返回
        if (!currentCursor.hasNext) {
            return (currentCursor to emptyList<IMaterialItem>())
                .let { Observable.just(it) }
        }
        val parser = cursorParserProvider.provideParser(queryParam)

        // Step 2: 通过 ProviderCursor 方法, 提供 DatabaseCursor, 并且根据 Batch Size 读取数据并解析
        val fetchedPage = cursorProvider
            .provideCursor(queryParam)
            .map { cursor -> fetchPage(currentCursor, parser, count, cursor) }
        // Emitted only when the provider completes without a cursor: the position stays put and
        // the flag is false, so the caller gets an empty page.
        val defaultItem = MaterialCursor(currentCursor.position, false) to emptyList<IMaterialItem>()
        // defaultItem 作为兜底结果
        return fetchedPage.defaultIfEmpty(defaultItem)
    }
}
