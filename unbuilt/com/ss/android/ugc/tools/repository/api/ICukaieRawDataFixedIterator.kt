package com.ss.android.ugc.tools.repository.api

import io.reactivex.n_2

import kotlin.Pair

interface ICukaieRawDataFixedIterator<DATA, EXTRA> {
    val position: Int
    fun hasNext(): Boolean
    /**
     * Drops the extra from nextWithExtra, so implementations only need nextWithExtra.
     */
    fun next(): n_2<List<DATA>> {
        return nextWithExtra().map { (it, _) ->
            it
        }
    }

    fun nextWithExtra(): n_2<Pair<List<DATA>, EXTRA>>
}
