package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

/**
 * Selects or clears all materials of the current category in the current folder.
 */
interface IMediaSelectAllViewModel {
    val selectAllAvailableChanged: LiveData<Boolean>
    val selectAllSupportedChanged: LiveData<Boolean>

    fun observeSelectAllEvent(): Observable<SelectAllEvent>

    fun showHideSelectAllView(showHide: Boolean)

    /**
     * The selection run; it starts when collected and emits how many materials it changed.
     */
    fun selectAll(): Flow<Int>?

    fun cancelAll(): Flow<Int>?
}
