package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData

/**
 * The page shown and its index.
 */
interface IMediaSelectPagerViewModel<DATA> {
    val selectedPage: LiveData<Pair<DATA, Int>>

    fun selectPage(page: DATA?, index: Int)
}
