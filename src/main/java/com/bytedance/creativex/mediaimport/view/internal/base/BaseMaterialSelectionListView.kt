/*
 * Shows the materials currently selected in a selector view model as a list that can be reordered
 * by dragging, with an optional header and footer around it. The list data comes from the view
 * model's selectedMaterials LiveData. Clicks, cancels and drag steps arrive through the listener
 * lambdas and the item-move callback, are published on two Rx subjects, and where needed are
 * forwarded to the view model with positions converted from layout to data indexes. init() must
 * run super.init() first, then initView() and then initObserver(); the header and footer adapters
 * exist only when provideActualAdapter() has created them.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.SelectionItemTouchEvent
import com.bytedance.creativex.mediaimport.view.internal.SelectionListEvent
import com.bytedance.creativex.mediaimport.view.internal.selector.CenterLayoutManager
import com.bytedance.creativex.mediaimport.view.internal.selector.MaterialSelectionItemMovedCallback
import com.bytedance.creativex.mediaimport.widget.EmptyStateView
import com.bytedance.creativex.visibleOrGone
import com.ss.android.ugc.tools.view.widget.adapter.DataListAdapter
import com.ss.android.ugc.tools.view.widget.adapter.FooterRecyclerViewAdapter
import com.ss.android.ugc.tools.view.widget.adapter.HeaderRecyclerViewAdapter
import com.ss.android.ugc.tools.view.widget.state.CommonUiState
import com.ss.android.ugc.tools.view.widget.state.IStateAware
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class BaseMaterialSelectionListView<DATA>(
    context: Context,
    lifecycle: LifecycleOwner,
    private val selectorViewModel: IMaterialSelectorViewModel<DATA>?,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    viewConfigureBuilder: ((ViewConfigure) -> Unit)? = null
) :
    BaseMediaCoreListView<DATA>(
        context = context,
        lifecycle = lifecycle,
        root = root,
        attachToRoot = attachToRoot
    ),
    IMaterialSelectionListView<DATA> {

    /**
     * Static helpers that take the view explicitly instead of using this;
     * MaterialSelectionObserver instances registered in initObserver receive this view.
     */
    companion object {
        /** scrollToProperPosition's posted step: scrolls to the selection's position once the list has its update. */
        @JvmStatic
        fun scrollToSelection(owner: BaseMaterialSelectionListView<*>): Unit = with(owner) {
            // A missing position or one of 0 or less leaves the scroll where it is; a positive
            // data position is mapped to a layout position first, so any header row is counted.
            selectorViewModel?.getSelectionScrollPosition()?.let { scrollPosition ->
                if (scrollPosition > 0) {
                    scrollTo(dataPosition2LayoutPosition(scrollPosition))
                }
            }
        }

        @JvmStatic
        fun <DATA> handleSelectedListChanged(view: BaseMaterialSelectionListView<DATA>, list: List<DATA>?) {
            // A null or empty selection passes nonSelected = true, which hides the list; one or
            // more items show it.
            view.updateSelectorListVisibility(list.isNullOrEmpty())
        }

        @JvmStatic
        fun <DATA> handleSelectionStateChanged(
            view: BaseMaterialSelectionListView<DATA>,
            change: Pair<List<DATA>, MaterialSelectedState>
        ) {
            // Only a change into a selected state scrolls; deselecting leaves the scroll as it is.
            if (change.second.isSelected) {
                view.scrollToProperPosition()
            }
        }

        private fun <DATA> dispatchItemTouchEvent(
            view: BaseMaterialSelectionListView<DATA>,
            event: SelectionItemTouchEvent?
        ) {
            // Each touch event kind goes to its own handler, and a null event is ignored.
            when (event) {
                is SelectionItemTouchEvent.ItemDrag -> view.onMaterialItemDrag(event)
                is SelectionItemTouchEvent.ItemMoved -> view.onMaterialItemMoved(event)
                is SelectionItemTouchEvent.ItemReleased -> view.onMaterialItemTouchReleased(event)
                null -> Unit
            }
        }
    }

    /**
     * Per-view options that the constructor's builder can change; the header, footer and move
     * options take effect only through the code that reads them in init() and in the adapters.
     */
    open class ViewConfigure(
        val itemAnimator: RecyclerView.ItemAnimator? = DefaultItemAnimator().apply {
            /**
             * All four animation kinds use the same 250 ms duration; passing a null itemAnimator
             * instead turns item animations off on the RecyclerView.
             */
            addDuration = 250
            changeDuration = 250
            moveDuration = 250
            removeDuration = 250
        },
        var enableMoveItem: Boolean = true,
        var dispatchChangeOnMove: Boolean = false,

        var enableHeader: Boolean = false,
        var createHeaderViewHolder: ((parent: ViewGroup) -> RecyclerView.ViewHolder)? = null,
        var bindHeaderViewHolder: ((holder: RecyclerView.ViewHolder) -> Boolean)? = null,

        var enableFooter: Boolean = false,
        var createFooterViewHolder: ((parent: ViewGroup) -> RecyclerView.ViewHolder)? =
            null,
        var bindFooterViewHolder: ((holder: RecyclerView.ViewHolder) -> Boolean)? = null,

        var supportDragAnimator: Boolean = false,
        var dragStartAnimatorProvider: ((RecyclerView.ViewHolder, Long) -> ViewPropertyAnimator?)? =
            null,
        var dragEndAnimatorProvider: ((RecyclerView.ViewHolder, Long) -> ViewPropertyAnimator?)? =
            null,

        val showHideHeader: (show: Boolean) -> Unit,
        val showHideFooter: (show: Boolean) -> Unit
    )

    /**
     * Built with defaults at construction; the two show/hide lambdas are bound to this view's
     * methods, which do nothing until the matching wrapper adapter exists.
     */
    val viewConfigure = ViewConfigure(
        showHideHeader = this::showHideHeaderView,
        showHideFooter = this::showHideFooterView
    )

    /**
     * Carries click and cancel events to outside observers; it is exposed only through
     * observeSelectorListEvent().
     */
    private val listEventSubject = PublishSubject.create<SelectionListEvent<DATA>>()

    /**
     * Re-publishes every drag, move and release event from the item-move callback, whether or not
     * the view model is present.
     */
    private val itemTouchSubject: (PublishSubject<SelectionItemTouchEvent>) = PublishSubject.create()

    /**
     * Set only by provideActualAdapter() when enableHeader is true; while it is null, header
     * show/hide and header position mapping are skipped.
     */
    private var headerAdapter: HeaderRecyclerViewAdapter? = null

    /**
     * Set only by provideActualAdapter() when enableFooter is true.
     */
    private var footerAdapter: FooterRecyclerViewAdapter? = null

    /**
     * Kept as fields so every created view holder receives the same two callbacks.
     */
    private val contentClickListener: (data: DATA, position: Int, state: MaterialSelectedState) -> Unit =
        this::onMaterialContentClick

    private val cancelClickListener: (data: DATA, position: Int, state: MaterialSelectedState) -> Unit =
        this::onMaterialCancelClick

    /**
     * Runs after viewConfigure has its defaults, so the builder can overwrite any of the mutable
     * options before they are read.
     */
    init {
        viewConfigureBuilder?.invoke(viewConfigure)
    }

    private fun initObserver(lifecycleOwner: LifecycleOwner) {
        // Without a view model no observers are registered, so visibility and scroll never react
        // to selection changes.
        val selectorViewModel = selectorViewModel ?: return
        selectorViewModel.selectedMaterials.observe(lifecycleOwner, MaterialSelectionObserver(this, 0))

        selectorViewModel.selectionChanged.observe(lifecycleOwner, MaterialSelectionObserver(this, 1))
    }

    private fun initView() {
        // Applied before the move handling so that drag reorders use the configured animator.
        recyclerView.itemAnimator = viewConfigure.itemAnimator
        // Drag-to-reorder is wired only when enabled; otherwise no ItemTouchHelper is attached and
        // no touch events are ever published.
        if (viewConfigure.enableMoveItem) {
            val itemMovedCallback = provideItemMovedCallback()
            itemMovedCallback.observeItemTouchEvent().subscribe {
                dispatchItemTouchEvent(this, it)
            }

            val touchHelper = ItemTouchHelper(itemMovedCallback.provideItemTouchCallback())
            touchHelper.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Handles the cancel button of a row; the event is published before the view model removes the
     * item, so subscribers still see the old selection.
     */
    private fun onMaterialCancelClick(
        data: DATA,
        position: Int,
        state: MaterialSelectedState
    ) {
        // The holder reports a layout position; converting it removes the header offset so
        // subscribers get an index into the data list.
        listEventSubject.onNext(
            SelectionListEvent.MaterialCanceled(
                data,
                position = this.layoutPosition2DataPosition(position),
                state = state
            )
        )
        selectorViewModel?.cancel(data)
    }

    /**
     * Only publishes the click; the selection itself is not changed here.
     */
    private fun onMaterialContentClick(
        data: DATA,
        position: Int,
        state: MaterialSelectedState
    ) {
        listEventSubject.onNext(
            SelectionListEvent.MaterialClick(
                data,
                position = this.layoutPosition2DataPosition(position),
                state = state
            )
        )
    }

    private fun onMaterialItemDrag(
        event: SelectionItemTouchEvent.ItemDrag
    ) {
        itemTouchSubject.onNext(event)
    }

    /**
     * Called for each intermediate step of a drag, so the view model can reorder live;
     * dispatchChangeOnMove decides whether each step also dispatches a change.
     */
    private fun onMaterialItemMoved(
        event: SelectionItemTouchEvent.ItemMoved
    ) {
        itemTouchSubject.onNext(event)
        val (from, to) = event
        selectorViewModel?.moveSelection(
            from = layoutPosition2DataPosition(from),
            to = layoutPosition2DataPosition(to),
            dispatchChangeOnMoved = viewConfigure.dispatchChangeOnMove
        )
    }

    private fun onMaterialItemTouchReleased(
        event: SelectionItemTouchEvent.ItemReleased
    ) {
        itemTouchSubject.onNext(event)
        // When changes are not dispatched per step, the move is committed once on release with
        // isReleased = true; with per-step dispatch the release is only published.
        if (!viewConfigure.dispatchChangeOnMove) {
            val (from, to) = event
            selectorViewModel?.moveSelection(
                from = layoutPosition2DataPosition(from),
                to = layoutPosition2DataPosition(to),
                isReleased = true
            )
        }
    }

    /**
     * Posting defers the scroll until the RecyclerView has processed the current update, so the
     * target position already exists in the layout.
     */
    private fun scrollToProperPosition() {
        recyclerView.post { scrollToSelection(this) }
    }

    private fun showHideFooterView(showHide: Boolean) {
        footerAdapter?.showHideFooter(showHide)
    }

    private fun showHideHeaderView(showHide: Boolean) {
        headerAdapter?.showHideHeader(showHide)
    }

    /**
     * 更新列表显隐性
     */
    open fun updateSelectorListVisibility(nonSelected: Boolean) {
        // nonSelected = true hides the list and false shows it; subclasses may override this to
        // also toggle other views.
        recyclerView.visibleOrGone = !nonSelected
    }

    /**
     * Subclasses must wire the two callbacks into the holder; they expect the holder's layout
     * position, which is converted to a data position before use.
     */
    abstract fun createSelectorViewHolder(
        parent: ViewGroup,
        viewType: Int,
        contentClickListener: (data: DATA, position: Int, state: MaterialSelectedState) -> Unit,
        cancelClickListener: (data: DATA, position: Int, state: MaterialSelectedState) -> Unit
    ): RecyclerView.ViewHolder

    /**
     * The state already combines this view's selection state with the view model's state, and it
     * marks partial (payload) binds.
     */
    abstract fun bindSelectorViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: DATA,
        state: BaseSelectorViewHolder.State
    )

    /**
     * Used only when viewConfigure has no createHeaderViewHolder.
     */
    open fun createSelectorHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DefaultInvisibleViewHolder(parent)
    }

    open fun createSelectorFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DefaultInvisibleViewHolder(parent)
    }

    /**
     * Called only when viewConfigure.bindHeaderViewHolder is null or returns something other than
     * true.
     */
    open fun bindSelectorHeaderViewHolder(holder: RecyclerView.ViewHolder) {
    }

    open fun bindSelectorFooterViewHolder(holder: RecyclerView.ViewHolder) {
    }

    /**
     * Subclasses override this to give an item its own view state; by default every item reports
     * NON_SELECTED.
     */
    open fun getSelectionViewState(data: DATA): MaterialSelectedState =
        MaterialSelectedState.NON_SELECTED

    /**
     * dataSelectedState falls back to NON_SELECTED when there is no view model or it returns null.
     */
    open fun getViewHolderState(
        data: DATA,
        position: Int,
        isPartLoad: Boolean
    ): BaseSelectorViewHolder.State {
        return BaseSelectorViewHolder.State.Default(
            selectionViewState = getSelectionViewState(data),
            dataSelectedState = selectorViewModel?.getSelectState(data)
                ?: MaterialSelectedState.NON_SELECTED,
            isPartLoad = isPartLoad
        )
    }

    /**
     * Reads the drag animator options at the time initView runs, so values set by the constructor
     * builder are applied.
     */
    open fun provideItemMovedCallback(): MaterialSelectionItemMovedCallback {
        return MaterialSelectionItemMovedCallback(
            supportDragAnimator = viewConfigure.supportDragAnimator,
            dragStartAnimatorProvider = viewConfigure.dragStartAnimatorProvider,
            dragEndAnimatorProvider = viewConfigure.dragEndAnimatorProvider
        )
    }

    /**
     * initView needs the recyclerView prepared by super.init(), and the observers come last so
     * their first callbacks find the view ready.
     */
    override fun init() {
        super.init()
        initView()
        initObserver(lifecycle)
    }

    /**
     * First applies the base mapping, then shifts the result past the header rows; this is the
     * reverse of layoutPosition2DataPosition, which removes the header first.
     */
    override fun dataPosition2LayoutPosition(dataPosition: Int): Int {
        var positionWithHeader = super.dataPosition2LayoutPosition(dataPosition)
        if (viewConfigure.enableHeader) {
            headerAdapter?.let {
                positionWithHeader = it.positionFromDelegate(positionWithHeader)
            }
        }
        return positionWithHeader
    }

    /**
     * The header offset is removed only when the header is enabled and its adapter exists;
     * otherwise the layout position goes straight to the base mapping.
     */
    override fun layoutPosition2DataPosition(layoutPosition: Int): Int {
        var lastPosition = layoutPosition
        if (viewConfigure.enableHeader) {
            headerAdapter?.let {
                lastPosition = it.positionToDelegate(lastPosition)
            }
        }
        return super.layoutPosition2DataPosition(lastPosition)
    }

    override fun provideContentView(root: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.tools_media_import_selection_list_view, root, true)
    }

    override fun provideListDataSource(): LiveData<List<DATA>>? {
        return selectorViewModel?.selectedMaterials
    }

    /**
     * Returns the EmptyStateView object itself rather than a view built from content.
     */
    override fun providePageStateView(content: View): IStateAware<CommonUiState> {
        return EmptyStateView
    }

    /**
     * Wraps the data adapter first with the header adapter and then with the footer adapter, so
     * the footer wrapper is outermost; the header reference is kept for position mapping.
     */
    override fun provideActualAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        var adapter = super.provideActualAdapter()
        if (viewConfigure.enableHeader) {
            headerAdapter = SelectorListHeaderAdapter(adapter)
            adapter = headerAdapter!!
        }
        if (viewConfigure.enableFooter) {
            footerAdapter = SelectorListFooterAdapter(adapter)
            adapter = footerAdapter!!
        }
        return adapter
    }

    override fun provideDataAdapter(): DataListAdapter<DATA> {
        return SelectorListAdapter()
    }

    override fun provideLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager {
        return CenterLayoutManager(context)
    }

    /**
     * hide() lets callers subscribe but not push events into the subject.
     */
    override fun observeSelectorListEvent(): Observable<SelectionListEvent<DATA>> {
        return listEventSubject.hide()
    }

    override fun observeSelectorItemTouchEvent(): Observable<SelectionItemTouchEvent> {
        return itemTouchSubject.hide()
    }

    /**
     * Binds rows by reading the item at the given position from dataAdapter and delegating to the
     * outer class's abstract create and bind methods.
     */
    inner class SelectorListAdapter<DATA> : DataListAdapter<DATA>() {
        private fun bindSelectorViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            isPartLoad: Boolean
        ) {
            val data = dataAdapter.getData(position)
            val viewHolderState = getViewHolderState(data, position, isPartLoad)
            this@BaseMaterialSelectionListView.bindSelectorViewHolder(
                holder,
                position,
                data,
                viewHolderState
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return createSelectorViewHolder(
                parent,
                viewType,
                contentClickListener,
                cancelClickListener
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindSelectorViewHolder(holder, position, isPartLoad = false)
        }

        /**
         * A non-empty payload list marks a partial rebind (isPartLoad = true); an empty list binds
         * the row in full.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            bindSelectorViewHolder(holder, position, isPartLoad = payloads.isNotEmpty())
        }
    }

    inner class SelectorListHeaderAdapter(
        delegate: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) : HeaderRecyclerViewAdapter(delegate) {
        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
            // A config binder that returns true has handled the header; null, false or no binder
            // falls back to the overridable method.
            if (viewConfigure.bindHeaderViewHolder?.invoke(holder) != true) {
                bindSelectorHeaderViewHolder(holder)
            }
        }

        override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // A creator set in viewConfigure takes precedence over the subclass's
            // createSelectorHeaderViewHolder.
            return viewConfigure.createHeaderViewHolder?.invoke(parent)
                ?: createSelectorHeaderViewHolder(parent)
        }
    }

    inner class SelectorListFooterAdapter(
        delegate: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) :
        FooterRecyclerViewAdapter(delegate) {
        override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
            // Same precedence as the header: a config binder that returns true stops the fallback
            // to bindSelectorFooterViewHolder.
            if (viewConfigure.bindFooterViewHolder?.invoke(holder) != true) {
                bindSelectorFooterViewHolder(holder)
            }
        }

        override fun onCreateFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return viewConfigure.createFooterViewHolder?.invoke(parent)
                ?: createSelectorFooterViewHolder(parent)
        }
    }
}
