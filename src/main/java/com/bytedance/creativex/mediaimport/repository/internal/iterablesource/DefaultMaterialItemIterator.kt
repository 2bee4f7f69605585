/*
 * Pages through a single material fetcher within one range, starting by default at the range's
 * start position with hasNext true. requestActual answers without calling the fetcher once
 * isEnough reports the range covered at the given cursor, returning that position with hasNext
 * false and no items. Otherwise it passes the count and cursor straight to the fetcher.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterator
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.ss.android.ugc.tools.repository.internal.fetcher.AbstractCukaieIterator
import io.reactivex.Observable

internal open class DefaultMaterialItemIterator(
        private val mediaFetcher: IMaterialFetcher<IMaterialItem, MaterialCursor>,
        private val range: MaterialRange,
        startCursor: MaterialCursor = MaterialCursor(range.startPosition, true)
) : AbstractCukaieIterator<IMaterialItem, MaterialCursor, Unit>(startCursor), IMaterialIterator<IMaterialItem> {
    override val position: Int
        get() = cursorReference.get().position

    override fun hasNext(): Boolean = cursorReference.get().hasNext

    override fun isSameCursor(
            firstCursor: MaterialCursor,
            secondCursor: MaterialCursor
    ): Boolean {
        return firstCursor == secondCursor
    }

    override fun requestActual(request: Pair<Int, MaterialCursor>): Observable<Pair<MaterialCursor, Pair<List<IMaterialItem>, Unit>>> {
        val (count, cursor) = request
        return if (isEnough(range, cursor)) {
            Observable.just(MaterialCursor(cursor.position, false) to (emptyList<IMaterialItem>() to Unit))
        } else {
            // The fetcher's cursor and list are repackaged into the base iterator's result shape,
            // with Unit as the extra value.
            mediaFetcher.fetch(count, cursor).map { (resultCursor, list) ->
                resultCursor to (list to Unit)
            }
        }
    }
}
