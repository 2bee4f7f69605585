/*
 * Shows one category of media (image, video, all or an extra type) as a selectable grid and turns
 * taps into click events and selection changes. ViewConfigure, built once from the constructor
 * lambda, drives the whole setup: grid span, item size, decorations, optional header and footer
 * wrappers, list scroller, lazy loading and empty text. Taps go from the view holders through the
 * private listeners into clickSubject, and selector taps also go to the selector view model.
 * Selection, disable and multi-select-strategy events from that view model come back through the
 * companion functions and trigger partial or full adapter refreshes. Positions seen by
 * RecyclerView are converted to data positions by undoing the header wrapper and then the base
 * mapping.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.api.IMediaSelectListView
import com.bytedance.creativex.mediaimport.view.internal.IItemDecoration
import com.bytedance.creativex.mediaimport.view.internal.IItemDecorationAdapterFactory
import com.bytedance.creativex.mediaimport.view.internal.IListScrollerView
import com.bytedance.creativex.mediaimport.view.internal.IListSectionIndexer
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectListViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerViewModel
import com.bytedance.creativex.mediaimport.view.internal.IPositionMappedItemDecoration
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.MultiSelectStrategy
import com.bytedance.creativex.mediaimport.view.internal.scroller.FrescoLoadingSwitcher
import com.bytedance.creativex.mediaimport.view.internal.scroller.ImageLoadingSwitcher
import com.bytedance.creativex.mediaimport.view.internal.scroller.ListScrollerView
import com.bytedance.creativex.mediaimport.view.internal.scroller.ListSectionIndexer
import com.bytedance.creativex.mediaimport.view.internal.scroller.PauseImageLoadingScrollListener
import com.bytedance.creativex.mediaimport.view.internal.viewholder.MediaSelectViewHolder
import com.bytedance.creativex.mediaimport.widget.GridSpacingItemDecoration
import com.bytedance.creativex.mediaimport.widget.HeaderItemDecorationAdapterFactory
import com.bytedance.creativex.mediaimport.widget.mediaEmptyView
import com.ss.android.ugc.tools.CukaieManifest
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.utils.UIUtils
import com.ss.android.ugc.tools.view.widget.adapter.DataListAdapter
import com.ss.android.ugc.tools.view.widget.adapter.FooterRecyclerViewAdapter
import com.ss.android.ugc.tools.view.widget.adapter.HeaderRecyclerViewAdapter
import com.ss.android.ugc.tools.view.widget.state.CommonUiState
import com.ss.android.ugc.tools.view.widget.state.IStateAware
import com.ss.android.ugc.tools.view.widget.state.StateView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.math.roundToInt

abstract class BaseMediaSelectListView<DATA>(
    context: Context,
    lifecycle: LifecycleOwner,
    val categoryType: MaterialCategoryType,
    private val selectorViewModel: IMaterialSelectorViewModel<DATA>?,
    private val dataViewModel: IMediaSelectListViewModel<DATA>?,
    private val pagerViewModel: IMediaSelectPagerViewModel<MaterialCategory>? = null,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    viewConfigureBuilder: (ViewConfigure<DATA>.() -> Unit)? = null
) : BaseMediaCoreListView<DATA>(context, lifecycle, dataViewModel, root, attachToRoot),
    IMediaSelectListView<DATA> {
    /**
     * Holds the empty-state text source for categories that are not IMAGE, VIDEO or ALL;
     * providePageStateView falls back to it only when emptyTextResProvider is null.
     */
    class ExtraMaterialSourceConfigure {
        var emptyTextProvider: (MaterialCategoryType) -> Int =
            { R.string.tools_no_material_hint }
    }

    /**
     * Every option has a default, and the constructor lambda edits the object after it is built.
     * Because Kotlin evaluates defaults at construction, itemViewCacheSize takes the default
     * listSpanCount of 4 and does not follow a span count changed later in the builder.
     */
    open class ViewConfigure<DATA>(

        var listSpanCount: Int = 4,

        var itemViewCacheSize: Int = listSpanCount,

        var autoScrollToFirst: Boolean = true,

        var lazyLoadData: Boolean = true,

        var pauseImageLoadingOnScroll: Boolean = false,

        var selectionChangeNotifyThreshold: Int = 20,

        // 如果没有设置 itemDecoration，将使用默认的分隔
        var itemDecorationIncludeEdge: Boolean = false,

        var itemDecorationSpacing: Float = 1f,

        var bottomSpacing: Float = 0f,
        var listContentBackgroundRes: Int = 0,

        var enableListScroller: Boolean = false,

        var scrollToHeader: Boolean = false,

        var listScrollerConfigureBuilder: (ListScrollerView.ViewConfigure.() -> Unit)? = null,

        var recyclerViewPool: RecyclerView.RecycledViewPool? = null,

        var emptyTextResProvider: ((MaterialCategoryType) -> Int)? = null,

        var itemViewRatio: Double = 1.0,

        // item 之间的列间距
        var itemColumnSpacing: Float = 1.5f,

        var itemPadding: Float = 0f,

        var itemAnimator: RecyclerView.ItemAnimator? = DefaultItemAnimator(),

        // item 的分隔，否则将使用默认的分隔
        var itemDecoration: IItemDecoration? = null,

        /**
         * 自定义的 Item Decoration Adapter Factory，
         * 将会影响 Item decoration 的绘制
         */
        var itemDecorationAdapterFactory: IItemDecorationAdapterFactory? = null,

        /**
         * 禁止点击不可选取的item
         */
        var disableClickNonSelectable: Boolean = true,

        /**
         * 对不可选择的item显示mask
         */
        var showNonSelectableMask: Boolean = true,

        var enableHeader: Boolean = false,

        var showHeaderOnlyWhenNonEmpty: Boolean = true,

        // 是否让 header 占据整行
        var headerFullSpan: Boolean = true,

        var createHeaderViewHolder: ((container: ViewGroup) -> RecyclerView.ViewHolder)? = null,

        var bindHeaderViewHolder: ((holder: RecyclerView.ViewHolder) -> Boolean)? = null,

        var enableFooter: Boolean = false,

        var showFooterOnlyWhenNonEmpty: Boolean = true,

        // 是否让 footer 占据整行
        var footerFullSpan: Boolean = true,

        var createFooterViewHolder: ((container: ViewGroup) -> RecyclerView.ViewHolder)? = null,

        var bindFooterViewHolder: ((holder: RecyclerView.ViewHolder) -> Boolean)? = null,

        // 设置 item view type
        var itemViewType: ((position: Int, data: DATA) -> Int)? = null,

        // 替换自定义 view holder
        var createViewHolder: ((
            container: ViewGroup,
            viewType: Int,
            contentClickListener: (data: DATA, position: Int, state: MaterialSelectedState) -> Unit,
            selectorClickListener: (data: DATA, position: Int, state: MaterialSelectedState) -> Unit
        ) -> RecyclerView.ViewHolder)? = null,

        // 替换自定义 bind view holder 逻辑
        var bindViewHolder: ((
            viewHolder: RecyclerView.ViewHolder,
            position: Int,
            data: DATA,
            state: BaseMediaViewHolder.State
        ) -> Boolean)? = null,

        var viewHolderConfigureBuilder: (MediaSelectViewHolder.ViewConfigure.() -> Unit)? = null,

        var extraMaterialSourceConfigure: ExtraMaterialSourceConfigure =
            ExtraMaterialSourceConfigure()
    ) {

        // Returns the configured decoration or builds a new GridSpacingItemDecoration on each
        // read, converting the spacing and bottom values from dp to pixels. configureRecyclerView
        // reads it only once, so only one decoration instance is attached.
        val actualItemDecoration: IItemDecoration
            get() = itemDecoration ?: GridSpacingItemDecoration(
                listSpanCount,
                UIUtils.dip2Px(
                    CukaieManifest.getAppContext(),
                    itemDecorationSpacing
                ).toInt(),
                itemDecorationIncludeEdge,
                UIUtils.dip2Px(CukaieManifest.getAppContext(), bottomSpacing).toInt()
            )

        // Falls back to a header-aware factory that is given this configure object; like
        // actualItemDecoration, it creates a new instance on each read.
        val actualItemDecorationAdapterFactory: IItemDecorationAdapterFactory
            get() = itemDecorationAdapterFactory ?: HeaderItemDecorationAdapterFactory(this)
    }

    /**
     * Calls the base load directly, bypassing the lazy branch in the loadData override below, so
     * lazyLoadOnce can trigger the real load without looping back into itself.
     */
    private fun actualLoadData() {
        super.loadData()
    }

    /**
     * Created on first use and shared by the list scroller and the pause-on-scroll listener, so
     * both toggle the same image-loading switch.
     */
    val imageLoadingSwitcher by lazy { provideImageLoadingSwitcher() }

    /**
     * Applied before any member that reads viewConfigure, so all later setup sees the caller's
     * overrides.
     */
    val viewConfigure: ViewConfigure<DATA> = ViewConfigure<DATA>()
        .also { viewConfigureBuilder?.invoke(it) }

    private val contentClickListener = { data: DATA, position: Int, state: MaterialSelectedState ->
        onMediaContentClick(
            data,
            position,
            state
        )
    }

    /**
     * Used when disableClickNonSelectable is set. A tap passes if the item is already selected or
     * is selectable, so a selected item that has since become unselectable can still be tapped.
     * Without a selector view model every item counts as selectable.
     */
    private val selectableWrappedClickListener =
        { data: DATA, position: Int, state: MaterialSelectedState ->
            val selectable = selectorViewModel?.getSelectable(data) ?: true
            if (state.isSelected || selectable) {
                onMediaContentClick(data, position, state)
            }
        }

    private val selectorClickListener =
        { data: DATA, position: Int, state: MaterialSelectedState ->
            onMediaSelectorClick(data, position, state)
        }

    /**
     * Single stream of content and selector clicks; it is exposed only through
     * observeItemClickEvent.
     */
    private val clickSubject: PublishSubject<IMediaSelectListView.ClickEvent<DATA>> = PublishSubject.create()

    private var listScrollerView: IListScrollerView? = null

    /**
     * Pixel width of one grid cell, computed in configureRecyclerView; resizeView uses it for
     * every item, header and footer holder created afterwards.
     */
    var itemViewWidth = 0

    /**
     * With a full-span header, decorations get data positions so the header row does not shift
     * column math. For example, layout position 1 maps to data position 0 in column 0. Without a
     * full-span header the layout position is used as is, so the header counts as a grid cell.
     */
    private val itemDecorationPositionMapping = object : IPositionMappedItemDecoration.IPositionMapping {
        override fun layoutPosition2DecorationPosition(position: Int) = if (viewConfigure.enableHeader && viewConfigure.headerFullSpan) {
            layoutPosition2DataPosition(position)
        } else position
    }

    override fun provideDataAdapter(): DataListAdapter<DATA> {
        return MediaListAdapter()
    }

    /**
     * Returns null for every pair of lists, leaving update behavior to the base class.
     */
    override fun provideDiffCallback(
        oldList: List<DATA>,
        newList: List<DATA>
    ): DiffUtil.Callback? {
        return null
    }

    /**
     * Base setup must run first because initView touches recyclerView and contentView. Observers
     * are registered afterwards, so selection events cannot arrive before the list is configured.
     */
    override fun init() {
        super.init()
        initView()
        initObserver(lifecycle)
        if (viewConfigure.listContentBackgroundRes != 0) {
            contentView.setBackgroundResource(viewConfigure.listContentBackgroundRes)
        }
    }

    /**
     * itemViewWidth has to be set here, before any view holder is created, because resizeView
     * reads it in onCreateViewHolder.
     */
    private fun configureRecyclerView() {
        recyclerView.setHasFixedSize(true)
        itemViewWidth = provideItemViewWidth()

        // The same position mapping is placed on both the decoration and its adapter wrapper when
        // either supports it, so both compute spacing from the same positions.
        val itemDecoration = viewConfigure.actualItemDecoration
        (itemDecoration as? IPositionMappedItemDecoration)?.positionMapping = itemDecorationPositionMapping
        val itemDecorationAdapter = viewConfigure.actualItemDecorationAdapterFactory.createAdapter(itemDecoration)
        (itemDecorationAdapter as? IPositionMappedItemDecoration)?.positionMapping = itemDecorationPositionMapping
        recyclerView.addItemDecoration(itemDecorationAdapter.asRawItemDecoration())
        // Only start and end padding are set, in dp converted to pixels, matching the two padding
        // widths subtracted in provideItemViewWidth.
        if (viewConfigure.itemPadding != 0f) {
            recyclerView.setPaddingRelative(
                UIUtils.dip2Px(
                    context,
                    viewConfigure.itemPadding.toFloat()
                ).toInt(),
                0,
                UIUtils.dip2Px(context, viewConfigure.itemPadding).toInt(),
                0
            )
        }
        viewConfigure.recyclerViewPool?.let { recyclerView.setRecycledViewPool(it) }
        recyclerView.itemAnimator = viewConfigure.itemAnimator
        // The listener can be null when an override of providePauseImageLoadScrollListener returns
        // null; in that case nothing is added.
        if (viewConfigure.pauseImageLoadingOnScroll) {
            providePauseImageLoadScrollListener()?.let { recyclerView.addOnScrollListener(it) }
        }
    }

    /**
     * When the scroller is disabled, listScrollerView stays null and no scroll events are
     * produced. Scroll proportions are routed to onListScrollerScrolled, and errors go to the
     * debug error consumer.
     */
    private fun initListScrollerView() {
        if (viewConfigure.enableListScroller) {
            listScrollerView = provideListScrollerView(contentView as ViewGroup, recyclerView).apply {
                observeScrollProportion().subscribe(
                    ::onListScrollerScrolled,
                    ONLY_DEBUG_ERROR_CONSUMER
                )
            }
        }
    }

    /**
     * Each LiveData is observed with the lifecycle owner, so updates stop when the owner is
     * destroyed. The integer passed to each observer differs per event source.
     */
    private fun initObserver(owner: LifecycleOwner) {
        selectorViewModel?.apply {
            selectListChangedEvent(categoryType).observe(owner, MediaSelectListObserver(this@BaseMediaSelectListView, 0))
            selectDisabledEvent(categoryType).observe(owner, MediaSelectListObserver(this@BaseMediaSelectListView, 1))
            multiSelectStrategyChanged.observe(owner, MediaSelectListObserver(this@BaseMediaSelectListView, 2))
        }
    }

    private fun initView() {
        configureRecyclerView()
        initListScrollerView()
    }

    /**
     * Waits until the pager selects a page whose category matches this view, then removes the
     * observer before loading, so data loads once even if the page is selected again. If
     * pagerViewModel or its selectedPage is null, nothing is registered and no load starts from
     * here.
     */
    private fun lazyLoadOnce() {
        pagerViewModel?.selectedPage?.apply {
            observe(lifecycle, object : Observer<Pair<MaterialCategory?, Int>> {
                override fun onChanged(source: Pair<MaterialCategory?, Int>) {
                    if (source?.first?.categoryType == categoryType) {
                        removeObserver(this)
                        actualLoadData()
                    }
                }
            })
        }
    }

    /**
     * Maps the scroller's 0–1 proportion to an adapter index. For example, with 100 items, 0.5
     * gives 50 and 0.996 gives 100, which is clamped to 99. In a reversed layout the index becomes
     * 100 minus the rounded value, so 0.0 gives 100 and is then clamped to 99.
     */
    private fun onListScrollerScrolled(proportion: Float) {
        val maxIndex = dataAdapter.itemCount - 1
        val index = (dataAdapter.itemCount * proportion).roundToInt().let {
            if (isLayoutReversed()) dataAdapter.itemCount - it
            else it
        }.coerceIn(0, maxIndex).let {
            // At the top, with a header enabled and scrollToHeader set, the index goes through the
            // header adapter's mapping so the scroll can reach the header row; otherwise the data
            // index is used as is.
            if (it == 0 && viewConfigure.enableHeader && viewConfigure.scrollToHeader) {
                headerAdapter?.positionToDelegate(it) ?: it
            } else {
                it
            }
        }
        scrollTo(index)
    }

    /**
     * Positions arrive as layout positions from the view holders and are converted so subscribers
     * receive data positions without header offsets.
     */
    private fun onMediaContentClick(data: DATA, position: Int, selectState: MaterialSelectedState) {
        clickSubject.onNext(
            IMediaSelectListView.ClickEvent.Content(
                data,
                layoutPosition2DataPosition(position),
                selectState,
                categoryType
            )
        )
    }

    /**
     * The click event is emitted before the selection state changes, so subscribers see the state
     * as it was at the time of the tap.
     */
    private fun onMediaSelectorClick(data: DATA, position: Int, selectState: MaterialSelectedState) {
        clickSubject.onNext(
            IMediaSelectListView.ClickEvent.Selector(
                data,
                layoutPosition2DataPosition(position),
                selectState,
                categoryType
            )
        )
        selectorViewModel?.changeSelectState(data, selectState)
    }

    /**
     * Above the threshold, one full refresh is cheaper than many item updates. For example, with
     * the default of 20, 25 selections trigger notifyDataSetChanged, while 3 selections trigger
     * three notifyItemChanged calls. Items whose position is negative, or that have no position,
     * are skipped. The payload makes onBindViewHolder see a non-empty payload list and bind with
     * isPartLoad true.
     */
    private fun onSelectionListChanged(selections: List<DATA>) {
        if (selections.size > viewConfigure.selectionChangeNotifyThreshold) {
            dataAdapter.notifyDataSetChanged()
        } else {
            selections.forEach {
                dataViewModel?.getDataPosition(it)?.takeIf { pos -> pos >= 0 }?.let { position ->
                    dataAdapter.notifyItemChanged(position, payloadTrigger)
                }
            }
        }
    }

    /**
     * Height is the width times itemViewRatio, so 266 px with ratio 1.5 gives 399 px. Existing
     * layout params are changed only when they differ. A view with no params gets new plain
     * ViewGroup params.
     */
    private fun resizeView(itemView: View) {
        val layoutParams = itemView.layoutParams
        val width = itemViewWidth
        val height =
            (viewConfigure.itemViewRatio * itemViewWidth).toInt()
        layoutParams?.apply {
            if (this.width != width || this.height != height) {
                this.width = width
                this.height = height
            }
        } ?: run {
            itemView.layoutParams = ViewGroup.LayoutParams(width, height)
        }
    }

    /**
     * Nothing happens unless both the old and new strategies are present. The difference from
     * findChange decides whether this category is affected: ALL refreshes on any change other than
     * NON, while IMAGE and VIDEO refresh only when their own flag is part of the change.
     */
    private fun tryNotifyMultiSelectStrategyChanged(change: Pair<MultiSelectStrategy?, MultiSelectStrategy?>?) {
        change ?: return
        val (lastStrategy, newStrategy) = change
        newStrategy ?: return
        lastStrategy ?: return
        val strategy = lastStrategy.findChange(newStrategy)
        when (categoryType) {
            BuiltInMaterialType.ALL -> {
                if (strategy != MultiSelectStrategy.NON) {
                    dataAdapter.notifyDataSetChanged()
                }
            }
            BuiltInMaterialType.IMAGE -> {
                if (strategy.contains(MultiSelectStrategy.IMAGE)) {
                    dataAdapter.notifyDataSetChanged()
                }
            }
            BuiltInMaterialType.VIDEO -> {
                if (strategy.contains(MultiSelectStrategy.VIDEO)) {
                    dataAdapter.notifyDataSetChanged()
                }
            }
            else -> {
                TODO("XXY")
            }
        }
    }

    /**
     * Used only when ViewConfigure.createViewHolder is null; it receives the same click listeners
     * that the configured factory would get.
     */
    abstract fun createMediaViewHolder(
        container: ViewGroup,
        viewType: Int,
        contentClickListener: (data: DATA, position: Int, selectState: MaterialSelectedState) -> Unit,
        selectorClickListener: (data: DATA, position: Int, selectState: MaterialSelectedState) -> Unit
    ): RecyclerView.ViewHolder

    /**
     * Default header and footer holders are invisible placeholders, so enabling a header or footer
     * without a factory adds an empty slot.
     */
    open fun createMediaHeaderViewHolder(container: ViewGroup): RecyclerView.ViewHolder =
        DefaultInvisibleViewHolder(container)

    open fun createMediaFooterViewHolder(container: ViewGroup): RecyclerView.ViewHolder =
        DefaultInvisibleViewHolder(container)

    /**
     * Without a selector view model the state falls back to NON_SELECTED, index -1, not
     * preselected and multi-select supported. Selectability is copied in only when the
     * non-selectable mask is shown; otherwise the State's own default applies.
     */
    open fun getViewHolderState(
        data: DATA,
        position: Int,
        isPartLoad: Boolean
    ): BaseMediaViewHolder.State {
        return (selectorViewModel?.getSelectState(data) ?: MaterialSelectedState.NON_SELECTED).let {
            BaseMediaViewHolder.State.Default(
                it,
                selectorViewModel?.getSelectIndex(data) ?: -1,
                isPartLoad,
                preselected = (selectorViewModel?.getPreselected(data) ?: false),
                supportMultiSelect = (selectorViewModel?.getSupportMultiSelect(data) ?: true)
            )
        }.let {
            if (viewConfigure.showNonSelectableMask) {
                it.copy(selectable = selectorViewModel?.getSelectable(data) ?: true)
            } else {
                it
            }
        }
    }

    abstract fun bindMediaViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        data: DATA,
        state: BaseMediaViewHolder.State
    )

    open fun bindMediaFooterViewHolder(viewHolder: RecyclerView.ViewHolder) {

    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the default grid layout is covered by the
     * first branch. Other layout managers are treated as not reversed.
     */
    open fun isLayoutReversed(): Boolean {
        return when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.reverseLayout
            is StaggeredGridLayoutManager -> layoutManager.reverseLayout
            else -> false
        }
    }

    open fun bindMediaHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {

    }

    open fun getMediaItemViewType(position: Int, data: DATA): Int {
        return 0
    }

    /**
     * The scroller is placed in the content container and shares the image-loading switcher, the
     * section indexer and the caller's scroller configure block; it is initialized before being
     * returned.
     */
    open fun provideListScrollerView(container: ViewGroup, recyclerView: RecyclerView): IListScrollerView {
        return ListScrollerView(
            root = container,
            recyclerView = recyclerView,
            sectionIndexer = provideListSectionIndexer(recyclerView),
            imageLoadingSwitcher = imageLoadingSwitcher,
            viewConfigureBuilder = viewConfigure.listScrollerConfigureBuilder
        ).apply {
            init()
        }
    }

    open fun provideListSectionIndexer(recyclerView: RecyclerView): IListSectionIndexer {
        return ListSectionIndexer(recyclerView, ::convertPositionToSectionText)
    }

    /**
     * The default label is the position number, for example 12 becomes "12".
     */
    open fun convertPositionToSectionText(position: Int): CharSequence {
        return position.toString()
    }

    /**
     * Splits the screen width evenly across the columns after removing the column gaps and the two
     * side paddings. For example, a 1080 px screen, 4 columns and a spacing that converts to 4.5
     * px gives (1080 − 4.5 × 3 − 0) / 4 = 266.6, which is truncated to 266.
     */
    open fun provideItemViewWidth(): Int {
        return ((UIUtils.getScreenWidth(context) - UIUtils.dip2Px(
            context,
            viewConfigure.itemColumnSpacing
        ) * (viewConfigure.listSpanCount - 1) - UIUtils.dip2Px(
            context,
            viewConfigure.itemPadding
        ) * 2) /
                viewConfigure.listSpanCount).toInt()
    }

    open fun provideImageLoadingSwitcher(): ImageLoadingSwitcher {
        return FrescoLoadingSwitcher
    }

    open fun providePauseImageLoadScrollListener(): RecyclerView.OnScrollListener? {
        return PauseImageLoadingScrollListener(imageLoadingSwitcher)
    }

    /**
     * The empty-state text is chosen in this order: the configured provider, then the built-in
     * hints for IMAGE, VIDEO and ALL, then the extra material source provider. The override
     * applies only when the base state view is a StateView.
     */
    override fun providePageStateView(content: View): IStateAware<CommonUiState> {
        return super.providePageStateView(content).also {
            (it as? StateView<CommonUiState>)?.updateViewProvider(CommonUiState.EMPTY) {
                val emptyText = viewConfigure.emptyTextResProvider?.invoke(categoryType)
                    ?: when (categoryType) {
                        BuiltInMaterialType.IMAGE -> R.string.tools_no_image_hint
                        BuiltInMaterialType.VIDEO -> R.string.tools_no_video_hint
                        BuiltInMaterialType.ALL -> R.string.tools_no_media_hint
                        else -> viewConfigure.extraMaterialSourceConfigure.emptyTextProvider(
                            categoryType
                        )
                    }
                mediaEmptyView(it) { tv ->
                    tv.setText(emptyText)
                }
            }
        }
    }

    /**
     * hide() returns a plain Observable, so callers can subscribe but cannot push events into the
     * subject.
     */
    override fun observeItemClickEvent(): Observable<IMediaSelectListView.ClickEvent<DATA>> {
        return clickSubject.hide()
    }

    //region layout position to real data position

    override fun dataPosition2LayoutPosition(position: Int): Int {
        // The inverse of layoutPosition2DataPosition: the base mapping runs first and the header
        // offset is applied second.
        return super.dataPosition2LayoutPosition(position).let {
            if (viewConfigure.enableHeader) {
                headerAdapter?.positionFromDelegate(it) ?: it
            } else {
                it
            }
        }
    }

    /**
     * The header mapping runs first and the base mapping second, the reverse of
     * dataPosition2LayoutPosition, so the two calls undo each other.
     */
    override fun layoutPosition2DataPosition(position: Int): Int {
        return position.let {
            if (viewConfigure.enableHeader) {
                headerAdapter?.positionToDelegate(it) ?: it
            } else {
                it
            }
        }.let {
            super.layoutPosition2DataPosition(it)
        }
    }

    //endregion

    //region header adapter

    private var headerAdapter: HeaderRecyclerViewAdapter? = null

    /**
     * Header cells span the full row in grid and staggered layouts when headerFullSpan is set, and
     * take one cell otherwise; all other cells use the wrapped adapter's span sizes.
     */
    inner class MediaHeaderAdapter(delegate: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
        HeaderRecyclerViewAdapter(delegate, viewConfigure.showHeaderOnlyWhenNonEmpty) {

        override fun getSpanSizeForGridLayoutManager(
            position: Int,
            gridLayoutManager: GridLayoutManager
        ): Int {
            // header 的 view type
            if (getItemViewType(position) == -2147483646) {
                return if (viewConfigure.headerFullSpan) gridLayoutManager.spanCount else 1
            }
            return super.getSpanSizeForGridLayoutManager(position, gridLayoutManager)
        }

        override fun isFullSpanForStaggeredGridLayoutManager(position: Int): Boolean {
            if (getItemViewType(position) == -2147483646) {
                return viewConfigure.headerFullSpan
            }
            return super.isFullSpanForStaggeredGridLayoutManager(position)
        }

        /**
         * A non-full-span header sits in a grid cell, so it gets the same size as the media items.
         */
        override fun onCreateHeaderViewHolder(container: ViewGroup): RecyclerView.ViewHolder {
            return (viewConfigure.createHeaderViewHolder?.invoke(container)
                ?: createMediaHeaderViewHolder(container)).also {
                if (!viewConfigure.headerFullSpan) {
                    resizeView(it.itemView)
                }
            }
        }

        /**
         * The configured bind callback handles the header when it returns true; any other result
         * falls back to bindMediaHeaderViewHolder.
         */
        override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
            if (viewConfigure.bindHeaderViewHolder?.invoke(viewHolder) != true) {
                bindMediaHeaderViewHolder(viewHolder)
            }
        }
    }

    //endregion

    //region footer adapter

    private var footerAdapter: FooterRecyclerViewAdapter? = null

    /**
     * Works like MediaHeaderAdapter but for the footer view type, and it wraps whatever adapter
     * comes before it in provideActualAdapter.
     */
    inner class MediaFooterAdapter(delegate: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
        FooterRecyclerViewAdapter(delegate, viewConfigure.showFooterOnlyWhenNonEmpty) {

        override fun getSpanSizeForGridLayoutManager(
            position: Int,
            gridLayoutManager: GridLayoutManager
        ): Int {
            // footer 的 view type
            if (getItemViewType(position) == Int.MIN_VALUE) {
                return if (viewConfigure.footerFullSpan) gridLayoutManager.spanCount else 1
            }
            return super.getSpanSizeForGridLayoutManager(position, gridLayoutManager)
        }

        override fun isFullSpanForStaggeredGridLayoutManager(position: Int): Boolean {
            if (getItemViewType(position) == Int.MIN_VALUE) {
                return viewConfigure.footerFullSpan
            }
            return super.isFullSpanForStaggeredGridLayoutManager(position)
        }

        override fun onCreateFooterViewHolder(container: ViewGroup): RecyclerView.ViewHolder {
            return (viewConfigure.createFooterViewHolder?.invoke(container)
                ?: createMediaFooterViewHolder(container)).also {
                if (!viewConfigure.footerFullSpan) {
                    resizeView(it.itemView)
                }
            }
        }

        override fun onBindFooterViewHolder(viewHolder: RecyclerView.ViewHolder) {
            if (viewConfigure.bindFooterViewHolder?.invoke(viewHolder) != true) {
                bindMediaFooterViewHolder(viewHolder)
            }
        }
    }

    //endregion

    inner class MediaListAdapter : DataListAdapter<DATA>() {
        /**
         * The configured factory wins over createMediaViewHolder. Either way the content listener
         * is the selectability-checking one when disableClickNonSelectable is set, and every new
         * holder is resized to the grid cell.
         */
        override fun onCreateViewHolder(
            container: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val contentClickListener =
                if (viewConfigure.disableClickNonSelectable) selectableWrappedClickListener else contentClickListener
            return (viewConfigure.createViewHolder?.invoke(
                container,
                viewType,
                contentClickListener,
                selectorClickListener
            ) ?: createMediaViewHolder(
                container,
                viewType,
                contentClickListener,
                selectorClickListener
            ))
                .also { resizeView(it.itemView) }
        }

        /**
         * Position here is a data position, because this adapter is the innermost one, below the
         * header and footer wrappers.
         */
        override fun getItemViewType(position: Int): Int {
            val data = dataAdapter.getData(position)
            return viewConfigure.itemViewType?.invoke(position, data)
                ?: getMediaItemViewType(position, data)
        }

        /**
         * The state is computed before binding, so a configured bind callback and the default bind
         * both see the same selection state. The callback returning true skips the default bind.
         */
        private fun bindMediaViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            isPartLoad: Boolean
        ) {
            val data = dataAdapter.getData(position)
            getViewHolderState(data, position, isPartLoad).apply {
                if (viewConfigure.bindViewHolder?.invoke(
                        holder,
                        position,
                        data,
                        this
                    ) != true
                ) {
                    bindMediaViewHolder(holder, position, data, this)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindMediaViewHolder(holder, position, false)
        }

        /**
         * A non-empty payload, such as the one sent by onSelectionListChanged, marks the bind as
         * partial so holders can update only their selection state.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            bindMediaViewHolder(holder, position, payloads.isNotEmpty())
        }
    }

    /**
     * The item view cache size is set on the RecyclerView here, alongside the grid whose span
     * count matches the width computed in provideItemViewWidth.
     */
    override fun provideLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager {
        return GridLayoutManager(context, viewConfigure.listSpanCount).apply {
            setRecycleChildrenOnDetach(true)
            recyclerView.setItemViewCacheSize(viewConfigure.itemViewCacheSize)
        }
    }

    /**
     * The header wraps the data adapter and the footer wraps the result, so the outermost adapter
     * is the footer one when both are enabled. The wrappers are kept in fields for position
     * mapping.
     */
    override fun provideActualAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        var actualAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = super.provideActualAdapter()
        if (viewConfigure.enableHeader) {
            actualAdapter = MediaHeaderAdapter(actualAdapter).apply {
                headerAdapter = this
            }
        }
        if (viewConfigure.enableFooter) {
            actualAdapter = MediaFooterAdapter(actualAdapter).apply {
                footerAdapter = this
            }
        }
        return actualAdapter
    }

    /**
     * In lazy mode, loading waits for the pager to select this category; otherwise the base load
     * runs at once.
     */
    override fun loadData() {
        if (viewConfigure.lazyLoadData) {
            lazyLoadOnce()
        } else {
            actualLoadData()
        }
    }

    /**
     * All callbacks are delegated unchanged except inserts. An insert at position 0 also scrolls
     * to the top when autoScrollToFirst is set, so newly added leading items are visible.
     */
    override fun provideListCallback(
        adapter: DataListAdapter<DATA>,
        recyclerView: RecyclerView
    ): ListUpdateCallback {
        return super.provideListCallback(adapter, recyclerView).let { raw ->
            object : ListUpdateCallback by raw {
                override fun onInserted(position: Int, count: Int) {
                    raw.onInserted(position, count)
                    if (position == 0 && viewConfigure.autoScrollToFirst) {
                        scrollTo(0)
                    }
                }
            }
        }
    }

    /**
     * Static entry points that let code outside the class reach the private refresh handlers of a
     * given view.
     */
    companion object {
        @JvmStatic
        fun <DATA> dispatchSelectionListChange(view: BaseMediaSelectListView<DATA>, selections: List<DATA>) {
            view.onSelectionListChanged(selections)
        }

        @JvmStatic
        fun notifyDataSetChangedOnSelectList(view: BaseMediaSelectListView<*>, disabled: Boolean?) {
            view.dataAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun dispatchMultiSelectStrategyChange(
            view: BaseMediaSelectListView<*>,
            change: Pair<MultiSelectStrategy?, MultiSelectStrategy?>?
        ) {
            view.tryNotifyMultiSelectStrategyChanged(change)
        }
    }
}
