package com.ss.android.ugc.tools.repository.api

import io.reactivex.n_2

import kotlin.Pair

interface ICukaieRawDataIterator<DATA, EXTRA> {
    val position: Int
    fun hasNext(): Boolean
    /**
     * Drops the extra from nextWithExtra(count), passing count through unchanged.
     */
    fun next(count: Int): n_2<List<DATA>> {
        return nextWithExtra(count).map { (it, _) ->
            it
        }
    }

    fun nextWithExtra(count: Int): n_2<Pair<List<DATA>, EXTRA>>
}
