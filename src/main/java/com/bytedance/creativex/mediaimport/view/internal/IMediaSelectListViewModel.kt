package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData

/**
 * The materials of one category in the chosen folder.
 */
interface IMediaSelectListViewModel<DATA> : IMediaCoreListViewModel<DATA> {
    val selectedGroupStrategy: LiveData<Class<*>>

    fun getDataPosition(data: DATA): Int
}
