/*
 * Links a material selection list to an optional preview view. A click on a list item opens the
 * preview; a preview close event, the back key or exitPreview closes it. State records whether the
 * preview is shown, and transformState is the single place that changes it. The list view, view
 * model, preview view and key listener are each built lazily from the providers on first use. The
 * list and preview view start sending events to the companion handlers at that point.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main

import android.view.KeyEvent
import android.view.View
import com.bytedance.creativex.mediaimport.preview.api.IPreviewView
import com.bytedance.creativex.mediaimport.preview.api.PreviewEntranceParam
import com.bytedance.creativex.mediaimport.preview.internal.ISelectionListAndPreviewCombiner
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.SelectionListEvent
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.view.activity.AVActivityOnKeyDownListener
import com.ss.android.ugc.tools.view.activity.AVListenableActivityRegistry
import io.reactivex.disposables.CompositeDisposable

/**
 * Only the list provider is required. Without previewViewProvider every preview request is
 * ignored, and without selectorViewModelProvider a list click finds no selected list and does
 * nothing.
 */
class SelectionListAndPreviewCombiner(
    private val selectionListViewProvider: () -> IMaterialSelectionListView<IMaterialItem>,
    private val selectorViewModelProvider: (() -> IMaterialSelectorViewModel<IMaterialItem>)? = null,
    private val previewViewProvider: (() -> IPreviewView<IMaterialItem>)? = null,
    private val listenableActivityRegistry: AVListenableActivityRegistry? = null
) : ISelectionListAndPreviewCombiner<IMaterialItem> {

    enum class State {
        PREVIEW_SHOW,
        PREVIEW_HIDE
    }

    /**
     * Holds the list event subscription made when the list view is first built.
     */
    private val disposable = CompositeDisposable()

    /**
     * Starts hidden, so the first move to PREVIEW_SHOW registers the key listener.
     */
    private var state = State.PREVIEW_HIDE

    /**
     * The first read of this property creates the list view and subscribes to its events.
     */
    override val selectionListView by lazy {
        selectionListViewProvider().apply {
            disposable.add(
                observeSelectorListEvent().subscribe(SelectionListPreviewEventConsumer(this@SelectionListAndPreviewCombiner, 1), ONLY_DEBUG_ERROR_CONSUMER)
            )
        }
    }

    private val selectorViewModel by lazy {
        selectorViewModelProvider?.invoke()
    }

    /**
     * Null when no preview provider was given. The first read subscribes to the preview's view
     * events so that Close and ClosedByGesture reach onViewEvent.
     */
    override val previewView by lazy {
        previewViewProvider?.invoke()?.apply {
            observeViewEvent().subscribe(SelectionListPreviewEventConsumer(this@SelectionListAndPreviewCombiner, 0), ONLY_DEBUG_ERROR_CONSUMER)
        }
    }

    // Back key closes the preview while it is shown
    private val onKeyDownListener by lazy {
        CombinerKeyDownListener(this, 1)
    }

    /**
     * Does nothing when the state does not change, so repeated close events neither exit twice nor
     * unregister twice. For example, hiding while shown with hideGesture false calls exit(), sets
     * PREVIEW_HIDE and unregisters the listener.
     */
    private fun transformState(newState: State, hideGesture: Boolean) {
        val oldState = state
        if (oldState != newState) {
            // A gesture close means the preview has already dismissed itself, so exit() is skipped
            // only in that case.
            if (newState == State.PREVIEW_HIDE && !hideGesture) {
                previewView?.exit()
            }
            state = newState
            // The key listener is registered only while the preview is shown
            if (oldState == State.PREVIEW_HIDE) {
                // With only two states, leaving PREVIEW_HIDE means entering PREVIEW_SHOW.
                listenableActivityRegistry?.registerActivityOnKeyDownListener(onKeyDownListener)
            } else if (newState == State.PREVIEW_HIDE) {
                listenableActivityRegistry?.unRegisterActivityOnKeyDownListener(onKeyDownListener)
            }
        }
    }

    private val enablePreview get() = previewViewProvider != null
    /**
     * Handles a list click. The preview list is the view model's current selected materials, and
     * the transition view for an item is the list view's view at that item's selection index.
     */
    private fun enterPreviewWithCategory(data: IMaterialItem, position: Int, selectedState: MaterialSelectedState) {
        previewView ?: return
        // Returns early when there is no view model or it holds no selected list yet.
        val list = selectorViewModel?.selectedMaterials?.value ?: return
        enterPreviewActualWithCategory(list, data, position, selectedState, { item ->
            item?.let { selected ->
                selectorViewModel?.let { selectionListView.getViewInPosition(it.getSelectIndex(selected)) }
            }
        })
    }

    private fun enterPreviewActualWithCategory(
        list: List<IMaterialItem>,
        data: IMaterialItem,
        position: Int,
        selectedState: MaterialSelectedState,
        transViewProvider: ((IMaterialItem?) -> View?)? = null
    ) {
        val previewViewLocal = previewView ?: return
        // The state changes only when enter returns true, so a refused entrance leaves the state
        // hidden and the key listener unregistered.
        if (previewViewLocal.enter(
                PreviewEntranceParam(
                    transViewProvider = transViewProvider,
                    data = data,
                    list = list,
                    selectionIndex = position,
                    state = selectedState,
                    enterFrom = null
                )
            )
        ) {
            transformState(State.PREVIEW_SHOW, false)
        }
    }

    private fun tryShowPreview(data: IMaterialItem, position: Int, selectedState: MaterialSelectedState) {
        if (enablePreview) {
            enterPreviewWithCategory(data, position, selectedState)
        }
    }

    /**
     * Reading the property forces the lazy creation and event subscription.
     */
    override fun showSelectionListView() {
        selectionListView
    }

        /**
         * Uses the caller's list and transition view provider as given, bypassing the view model
         * lookup.
         */
        override fun enterPreview(
        data: IMaterialItem,
        list: List<IMaterialItem>,
        position: Int,
        state: MaterialSelectedState,
        transViewProvider: ((IMaterialItem?) -> View?)?
    ) {
        if (enablePreview) {
            enterPreviewActualWithCategory(list, data, position, state, transViewProvider)
        }
    }

    /**
     * categoryType is not used; this takes the same path as a list click.
     */
    override fun enterPreview(
        data: IMaterialItem,
        position: Int,
        state: MaterialSelectedState,
        categoryType: MaterialCategoryType?
    ) {
        tryShowPreview(data, position, state)
    }

    override fun exitPreview() {
        // A close made by code, so exit() runs on the preview if it was shown.
        transformState(State.PREVIEW_HIDE, false)
    }

    companion object {
        // The lazily made listeners' bodies (SelectionListPreviewEventConsumer, CombinerKeyDownListener).
        @JvmStatic
        fun onViewEvent(combiner: SelectionListAndPreviewCombiner, event: IPreviewView.ViewEvent<*>) {
            // Any other view event leaves the state unchanged.
            when (event) {
                IPreviewView.ViewEvent.Close -> combiner.transformState(State.PREVIEW_HIDE, false)
                IPreviewView.ViewEvent.ClosedByGesture -> combiner.transformState(State.PREVIEW_HIDE, true)
                else -> {}
            }
        }

        @JvmStatic
        fun onSelectionListEvent(combiner: SelectionListAndPreviewCombiner, event: SelectionListEvent<IMaterialItem>) {
            // Other list events do not affect the preview.
            if (event is SelectionListEvent.MaterialClick) {
                combiner.tryShowPreview(event.data, event.position, event.state)
            }
        }

        @JvmStatic
        fun onKeyDown(combiner: SelectionListAndPreviewCombiner, keyCode: Int, event: KeyEvent?): Boolean =
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returns true for every back press, whether or not the preview is shown, and
                // false for any other key.
                if (combiner.state == State.PREVIEW_SHOW) {
                    combiner.transformState(State.PREVIEW_HIDE, false)
                }
                true
            } else {
                false
            }
    }
}
