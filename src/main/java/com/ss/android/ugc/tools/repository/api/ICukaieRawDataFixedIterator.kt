/*
 * Pages through data in batches sized by the implementation. next keeps only the list from
 * nextWithExtra's pair and drops the EXTRA value.
 */
package com.ss.android.ugc.tools.repository.api

import io.reactivex.Single

import kotlin.Pair

interface ICukaieRawDataFixedIterator<DATA, EXTRA> {
    val position: Int
    fun hasNext(): Boolean
    fun next(): Single<List<DATA>> {
        return nextWithExtra().map { (it, _) ->
            it
        }
    }

    fun nextWithExtra(): Single<Pair<List<DATA>, EXTRA>>
}
