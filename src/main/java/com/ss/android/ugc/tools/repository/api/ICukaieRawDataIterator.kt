/*
 * Pages through data with the batch size passed by the caller. next(count) forwards the count to
 * nextWithExtra and discards EXTRA from the result.
 */
package com.ss.android.ugc.tools.repository.api

import io.reactivex.Single

import kotlin.Pair

interface ICukaieRawDataIterator<DATA, EXTRA> {
    val position: Int
    fun hasNext(): Boolean
    fun next(count: Int): Single<List<DATA>> {
        return nextWithExtra(count).map { (it, _) ->
            it
        }
    }

    fun nextWithExtra(count: Int): Single<Pair<List<DATA>, EXTRA>>
}
