/*
 * Declares a generic preview contract. Callers open it through enter with a PreviewEntranceParam
 * and get a Boolean back. They can register enter validators and exit actions, and can call exit
 * directly. Everything the preview reports flows out as RxJava Observables, and user actions are
 * typed by the sealed ViewEvent.
 */
package com.bytedance.creativex.mediaimport.preview.api

import com.ss.android.ugc.tools.view.base.TransitionViewState
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState

import io.reactivex.Observable

interface IPreviewView<DATA> {
    fun enter(param: PreviewEntranceParam<DATA>): Boolean
    fun addPreviewEnterValidator(validator: IPreviewValidator<DATA>)
    fun removePreviewEnterValidator(validator: IPreviewValidator<DATA>)

    fun addPreviewExitAction(action: IPreviewExitAction)
    fun removePreviewExitAction(action: IPreviewExitAction)
    fun exit()

    fun observeVisibleState(): Observable<TransitionViewState>
    fun observePageEdgeReached(): Observable<Boolean>
    fun observeViewEvent(): Observable<ViewEvent<DATA>>
    fun observeShowHide(): Observable<Boolean>
    fun observePreviewFileNotExist(): Observable<DATA>
    /**
     * These star-projected streams declare no element type, so subscribers have to cast.
     */
    fun observePreviewMonitorEvent(): Observable<*>

    fun observeSelectorItemEvent(): Observable<*>

    /**
     * DATA is covariant, so data-free events are single ViewEvent<Nothing> objects that fit any
     * ViewEvent<DATA>.
     */
    sealed class ViewEvent<out DATA> {
        object Confirm : ViewEvent<Nothing>()
        object Close : ViewEvent<Nothing>()
        object ClearSelection : ViewEvent<Nothing>()
        object ClosedByGesture : ViewEvent<Nothing>()

        data class EnterPreview<DATA>(
                val data: DATA,
                val list: List<DATA>,
                val position: Int,
                val state: MaterialSelectedState
        ) : ViewEvent<DATA>()

        data class SelectionItemNotFound<DATA>(val data: DATA, val categoryType: MaterialCategoryType?): ViewEvent<DATA>()

        data class PageSelected<DATA>(
                val data: DATA,
                val pageIndex: Int,
                val state: MaterialSelectedState,
                val onEnterPreview: Boolean
        ): ViewEvent<DATA>()
    }
}
