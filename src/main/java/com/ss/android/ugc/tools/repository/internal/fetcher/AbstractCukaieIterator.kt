/*
 * Pages through data with a shared cursor. Each nextWithExtra call reads the current cursor and
 * fetches count items from it through requestActual. On success it stores the returned cursor as
 * the next starting point. Subclasses provide the fetch and isSameCursor.
 */
package com.ss.android.ugc.tools.repository.internal.fetcher

import com.bytedance.jedi.model.fetcher.SimpleFetcher
import com.ss.android.ugc.tools.repository.api.ICukaieRawDataIterator
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference

abstract class AbstractCukaieIterator<DATA, CURSOR, EXTRA>(startCursor: CURSOR) :
    SimpleFetcher<Pair<Int, CURSOR>, Pair<CURSOR, Pair<List<DATA>, EXTRA>>>(), ICukaieRawDataIterator<DATA, EXTRA> {

    private var mobParams: Map<String, String>? = null
    var cursorReference = AtomicReference<CURSOR>(startCursor)
    private val lock = Any()

    override fun nextWithExtra(count: Int): Single<Pair<List<DATA>, EXTRA>> {
        var searchKey: CURSOR
        synchronized(lock) {
            searchKey = cursorReference.get()
        }
        // The cursor only advances if no other request has moved it since this one started
        return requestActual(count to searchKey).singleOrError().map { pair: Pair<CURSOR, Pair<List<DATA>, EXTRA>> ->
            synchronized(lock) {
                if (isSameCursor(searchKey, cursorReference.get())) {
                    cursorReference.set(pair.first)
                }
            }
            // Items and extra reach the caller even when the returned cursor was dropped.
            pair.second
        }
    }

    /**
     * Decides whether the cursor is still the one the request started from.
     */
    abstract fun isSameCursor(currentKey: CURSOR, referenceKey: CURSOR): Boolean
}
