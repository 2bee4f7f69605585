/*
 * Declares the contract for the material selection screen. It offers show and hide, plus Rx
 * Observables that report user actions, show/hide and transition state, folder and page selection,
 * selector touches and select-all. provideTransView returns the view for a category and position,
 * or null.
 */
package com.bytedance.creativex.mediaimport.view.api

import com.ss.android.ugc.tools.view.base.TransitionViewState
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView
import com.bytedance.creativex.mediaimport.view.internal.SelectionItemTouchEvent
import com.bytedance.creativex.mediaimport.view.internal.SelectAllEvent
import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import io.reactivex.Observable

interface IMaterialSelectView {

    val showing: Boolean

    /**
     * Click events carry the item, its position and its MaterialSelectedState, so a handler can
     * act without looking them up again. Object events carry no data.
     */
    sealed class ViewEvent {
        data class ListItemClick(
            val data: IMaterialItem,
            val position: Int,
            val state: MaterialSelectedState,
            val categoryType: MaterialCategoryType,
        ) : ViewEvent()

        /**
         * Unlike the list clicks, this event has no categoryType.
         */
        data class SelectionItemClick(
            val data: IMaterialItem,
            val position: Int,
            val state: MaterialSelectedState,
        ) : ViewEvent()

        data class ListItemSelectorClick(
            val data: IMaterialItem,
            val position: Int,
            val state: MaterialSelectedState,
            val categoryType: MaterialCategoryType,
        ) : ViewEvent()

        object ClearSelection : ViewEvent()

        object Close : ViewEvent()

        object Confirm : ViewEvent()

        object ClosedByGesture : ViewEvent()
    }

    fun show()
    fun hide()

    fun observeViewEvent(): Observable<ViewEvent>

    fun observeShowHide(): Observable<Boolean>

    fun observeVisibleState(): Observable<TransitionViewState>
    fun observeFolderViewShowHide(): Observable<Boolean>
    /**
     * Each folder is emitted paired with an Int.
     */
    fun observeFolderItemSelected(): Observable<Pair<IFolderItem, Int>>

    /**
     * Each page, keyed by MaterialCategory, is emitted paired with an Int.
     */
    fun observePageSelected(): Observable<Pair<IMediaSelectPagerView.Page<MaterialCategory>, Int>>

    fun observeSelectorItemEvent(): Observable<SelectionItemTouchEvent>

    fun observeSelectAllEvent(): Observable<SelectAllEvent>

    fun provideTransView(transMaterialCategoryType:MaterialCategoryType?,position: Int):View?
}
