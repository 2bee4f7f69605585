/*
 * Builds and drives a full-screen media preview: it inflates a content view into the given root,
 * wraps it in a transition view, and fills a view pager with one image or video page per material.
 * Entry runs through enter, which checks that the file exists and that every validator accepts it,
 * then lazily builds the views once and loads the pages. User input from the pager, pages, bottom
 * selector, selection list and close button arrives through Rx subscriptions routed via the
 * companion handlers to private methods. Those methods update the optional view model and
 * republish events on PublishSubjects that callers read through the observe methods. Exit passes
 * through any registered exit actions before hiding.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.api.IPreviewExitAction
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.api.IPreviewView
import com.bytedance.creativex.mediaimport.preview.api.IPreviewView.ViewEvent
import com.bytedance.creativex.mediaimport.preview.api.PreviewEntranceParam
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewImagePageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewMainPagerView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPageView.GestureEvent
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewSelectionListView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewSelectorView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewVideoPageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewViewModel
import com.bytedance.creativex.mediaimport.preview.internal.IVideoPlayer
import com.bytedance.creativex.mediaimport.preview.internal.PreviewMonitorEvent
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewImagePageView
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewSelectorView
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewVideoPageView
import com.bytedance.creativex.mediaimport.preview.internal.pager.PreviewImagePageView
import com.bytedance.creativex.mediaimport.preview.internal.pager.PreviewMainPagerView
import com.bytedance.creativex.mediaimport.preview.internal.pager.PreviewVideoPageView
import com.bytedance.creativex.mediaimport.preview.internal.selector.PreviewSelectionListView
import com.bytedance.creativex.mediaimport.preview.internal.selector.PreviewSelectorBottomView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.util.isMediaExists
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.SelectionItemTouchEvent
import com.bytedance.creativex.mediaimport.view.internal.SelectionListEvent
import com.bytedance.creativex.mediaimport.view.internal.SelectorEvent
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.selector.MaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.validator.MediaDimensionUpdatePreviewValidator
import com.bytedance.creativex.mediaimport.widget.HorizontalTransition
import com.bytedance.creativex.visibleOrGone
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.view.base.ITransitionView
import com.ss.android.ugc.tools.view.base.TransitionViewState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable

/**
 * Open so subclasses can swap any provide method; viewModel may be null, in which case every view
 * model call below is skipped through safe calls and only the view-level fallbacks run.
 */
open class PreviewView(
    private val root: ViewGroup,
    private val lifecycle: LifecycleOwner,
    private val viewModel: IPreviewViewModel<IMaterialItem>? = null,
    viewConfigureBuilder: ((ViewConfigure) -> Unit)? = null
) : IPreviewView<IMaterialItem> {

    /**
     * Static entry points that hand an event to the matching private handler of the given view, so
     * event consumers created with this view can reach the private methods; each one only
     * forwards.
     */
    companion object {

        @JvmStatic
        fun handleMainPagerStateChanged(view: PreviewView, pagerState: Int) {
            view.onPreviewPagerStateChanged(pagerState)
        }

        @JvmStatic
        fun handleFileNotExistEvent(view: PreviewView, data: IMaterialItem) {
            view.onPreviewFileNotExist(data)
        }

        @JvmStatic
        fun handleGestureEvent(view: PreviewView, gestureEvent: GestureEvent) {
            view.onPreviewGestureEvent(gestureEvent)
        }

        @JvmStatic
        fun handleMainPagerPageSelected(
            view: PreviewView,
            page: Pair<IMediaSelectPagerView.Page<IMaterialItem>, Int>
        ) {
            view.onPreviewPageSelected(page)
        }

        @JvmStatic
        fun handleMainPagerEdgeReached(view: PreviewView, isStart: Boolean) {
            view.onPreviewPageEdgeReached(isStart)
        }

        @JvmStatic
        fun handleVisibleState(view: PreviewView, state: TransitionViewState) {
            view.onVisibleStateChanged(state)
        }

        @JvmStatic
        fun handleSelectorEvent(view: PreviewView, event: SelectorEvent) {
            view.onSelectorEvent(event)
        }

        @JvmStatic
        fun handleMonitorEvent(view: PreviewView, event: PreviewMonitorEvent<IMaterialItem>) {
            view.onPreviewMonitorEvent(event)
        }

        /**
         * Only MaterialClick events are forwarded, and the element type is cast to IMaterialItem
         * unchecked; every other SelectionListEvent is dropped here.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun handleSelectionListEvent(view: PreviewView, event: SelectionListEvent<*>) {
            if (event is SelectionListEvent.MaterialClick<*>) {
                view.onSelectorListItemClick(event as SelectionListEvent.MaterialClick<IMaterialItem>)
            }
        }

        @JvmStatic
        fun handleSelectorItemTouch(view: PreviewView, event: SelectionItemTouchEvent) {
            view.onSelectorItemTouch(event)
        }

        /**
         * Identity comparison is enough because TransitionViewState values are compared as single
         * instances, the same as the equality check below.
         */
        @JvmStatic
        private fun isPreShowState(state: TransitionViewState) =
            state === TransitionViewState.PRE_SHOW

        /**
         * Used by observeShowHide to keep just the two states that mark the start of showing and
         * the end of hiding.
         */
        @JvmStatic
        private fun isPreShowOrHiddenState(state: TransitionViewState) =
            state == TransitionViewState.PRE_SHOW || state == TransitionViewState.HIDDEN
    }

    /**
     * Starts with the dimension validator, so every enter call and every page view built later
     * checks it unless a caller removes it; the same list object is passed to the page views.
     */
    private val enterInterceptors = mutableListOf<IPreviewValidator<IMaterialItem>>(
        MediaDimensionUpdatePreviewValidator
    )

    /**
     * Consulted in insertion order by tryExit; pages that implement IPreviewExitAction add
     * themselves here when created and remove themselves on destroy.
     */
    private val exitActions = mutableListOf<IPreviewExitAction>()

    lateinit var contentView: ViewGroup
    var mainPagerView: IPreviewMainPagerView<IMaterialItem>? = null
    var selectorView: IPreviewSelectorView<IMaterialItem>? = null
    private var selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>? = null
    var selectionListView: IPreviewSelectionListView<IMaterialItem>? = null
    /**
     * Category the preview was opened from; when set, trySelectMainPager finds pages through that
     * category's list view model instead of by item.
     */
    private var enterFrom: MaterialCategoryType? = null
    private lateinit var transitionView: ITransitionView
    /**
     * Set on each enter and cleared by destroy; getTransViewProvider reads it when a page is
     * built, so pages built after destroy get no shared-element view.
     */
    private var _transViewProvider: ((IMaterialItem) -> View?)? = null
    private var closeView: View? = null
    /**
     * True only from enter until the first page-selected callback, which reports it as the
     * firstTime flag and resets it.
     */
    private var isPageSelectFirstTime = false

    /**
     * Plain PublishSubjects, so observers subscribed after an event was emitted never see that
     * event; each is exposed read-only through hide().
     */
    private val visibleStateSubject: PublishSubject<TransitionViewState> = PublishSubject.create()
    private val viewEventSubject: PublishSubject<ViewEvent<IMaterialItem>> = PublishSubject.create()
    private val fileNotExistSubject: PublishSubject<IMaterialItem> = PublishSubject.create()
    private val mainPageEdgeReachedSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val selectorItemEventSubject: PublishSubject<SelectionItemTouchEvent> = PublishSubject.create()
    private val monitorEventSubject: PublishSubject<PreviewMonitorEvent<IMaterialItem>> = PublishSubject.create()

    /**
     * Holds the pager, transition, selector and list subscriptions; the per-page subscriptions
     * made in initMainPagerView are not added to it.
     */
    private val disposable = CompositeDisposable()
    /**
     * Guards initView so views are inflated and subscribed only once, however many times enter is
     * called.
     */
    private var init = false
    /**
     * Read by the share-animation provider to tell pages whether they are the first shown since
     * enter; reset to true on each enter.
     */
    internal var isFirstPageShow = true

    val viewConfigure = ViewConfigure()

    /**
     * Runs after viewConfigure is constructed, so the builder edits the defaults before any view
     * is created; later changes only affect views not yet built.
     */
    init {
        viewConfigureBuilder?.invoke(viewConfigure)
    }

    override fun addPreviewEnterValidator(validator: IPreviewValidator<IMaterialItem>) {
        enterInterceptors += validator
    }

    override fun addPreviewExitAction(action: IPreviewExitAction) {
        exitActions.add(action)
    }

    override fun removePreviewEnterValidator(validator: IPreviewValidator<IMaterialItem>) {
        enterInterceptors -= validator
    }

    override fun removePreviewExitAction(action: IPreviewExitAction) {
        exitActions.remove(action)
    }

    /**
     * Clears the pager view model's current page by selecting null at index 0 and drops the
     * shared-element provider, so later page builds get no transition view.
     */
    private fun destroy() {
        viewModel?.run { mediaPreviewPagerViewModel }?.selectPage(null, 0)
        _transViewProvider = null
    }

    /**
     * Returns false without emitting EnterPreview when the file is missing (which also emits a
     * file-not-exist event) or when any validator rejects the item.
     */
    override fun enter(param: PreviewEntranceParam<IMaterialItem>): Boolean {
        val data = param.data
        return if (checkFileExist(data)) {
            // all stops at the first validator returning false, so validators after a rejecting
            // one are not called.
            if (enterInterceptors.all { it.checkValid(data) }) {
                // EnterPreview is emitted before the views are built and the pages loaded, so
                // observers see it before any PageSelected event.
                viewEventSubject.onNext(
                    IPreviewView.ViewEvent.EnterPreview(
                        data, param.list, param.selectionIndex,
                        param.state
                    )
                )
                enterPreviewActual(param)
                true
            } else {
                false
            }
        } else false
    }

    /**
     * Goes through the exit-action chain first; the hide itself only runs if no action takes over
     * the exit.
     */
    override fun exit() {
        tryExit {
            actualExit()
        }
    }

    override fun observePageEdgeReached(): Observable<Boolean> =
        mainPageEdgeReachedSubject.hide()

    override fun observePreviewFileNotExist(): Observable<IMaterialItem> =
        fileNotExistSubject.hide()

    override fun observeSelectorItemEvent(): Observable<SelectionItemTouchEvent> =
        selectorItemEventSubject.hide()

    override fun observeVisibleState(): Observable<TransitionViewState> =
        visibleStateSubject.hide()

    override fun observePreviewMonitorEvent(): Observable<PreviewMonitorEvent<IMaterialItem>> {
        return monitorEventSubject.hide()
    }

    override fun observeViewEvent(): Observable<ViewEvent<IMaterialItem>> =
        viewEventSubject.hide()

    /**
     * A missing file is reported on the file-not-exist stream as a side effect, so callers of
     * enter need not report it themselves.
     */
    private fun checkFileExist(data: IMaterialItem): Boolean {
        if (!data.isMediaExists()) {
            onPreviewFileNotExist(data)
            return false
        }
        return true
    }

    private fun onPreviewFileNotExist(data: IMaterialItem) {
        fileNotExistSubject.onNext(data)
    }

    private fun onPreviewPageEdgeReached(isStart: Boolean) {
        mainPageEdgeReachedSubject.onNext(isStart)
    }

    /**
     * Every touch event is republished, including ones that are not releases; only ItemReleased
     * goes on to move the pager.
     */
    private fun onSelectorItemTouch(event: SelectionItemTouchEvent) {
        selectorItemEventSubject.onNext(event)
        if (event !is SelectionItemTouchEvent.ItemReleased) {
            return
        }
        onSelectionItemTouchReleased(event)
    }

    /**
     * With scrollOnDragReleased on, the pager jumps to whichever material now sits at the drop
     * position. Example: dropping an item at position 2 of a three-item selection selects that
     * third material's page; an index outside the list gives null from getOrNull and nothing
     * happens.
     */
    private fun onSelectionItemTouchReleased(event: SelectionItemTouchEvent.ItemReleased) {
        if (!viewConfigure.scrollOnDragReleased) {
            return
        }
        viewModel?.run { mediaSelectorViewModel }?.selectedMaterials?.value?.getOrNull(event.to)
            ?.also(::trySelectMainPager)
    }

    private fun onSelectorListItemClick(event: SelectionListEvent.MaterialClick<IMaterialItem>) {
        trySelectMainPager(event.data)
    }

    /**
     * Reads the selection state before updating the pager view model; with no view model the state
     * falls back to NON_SELECTED.
     */
    private fun onPreviewPageSelected(page: Pair<IMediaSelectPagerView.Page<IMaterialItem>, Int>) {
        val data = page.first.data
        val index = page.second
        val selectState = viewModel?.run { mediaSelectorViewModel }?.getSelectState(data)
            ?: MaterialSelectedState.NON_SELECTED
        // Captured before resetting, so only the first selection after enter reports firstTime as
        // true and later swipes report false.
        val firstTime = isPageSelectFirstTime
        isPageSelectFirstTime = false
        // The pager view model is updated before PageSelected is emitted, so observers reacting to
        // the event already see the new page there.
        viewModel?.run { mediaPreviewPagerViewModel }?.selectPage(data, index)
        viewEventSubject.onNext(
            IPreviewView.ViewEvent.PageSelected(
                data, index, selectState, firstTime
            )
        )
    }

    private fun initContentView() {
        contentView = provideContentView(root)
    }

    /**
     * Subscribes to the visible state before storing the view, and the stored transitionView is
     * what showPreview and the exit paths use.
     */
    private fun initTransitionView(contentView: ViewGroup) {
        val transitionView = provideTransitionView(contentView)
        disposable.add(
            transitionView.observeVisibleState()
                .subscribe(PreviewViewEventConsumer(this@PreviewView, 6), ONLY_DEBUG_ERROR_CONSUMER)
        )
        this.transitionView = transitionView
    }

    private fun onVisibleStateChanged(visibleState: TransitionViewState) {
        visibleStateSubject.onNext(visibleState)
    }

    /**
     * Order matters: the content view must exist before the transition view wraps it and before
     * the pager, selector and close views are looked up inside it.
     */
    private fun initView() {
        if (init) return
        init = true
        initContentView()
        initTransitionView(contentView)
        initViewWhenUiAvailable(lifecycle, contentView)
    }

    /**
     * Builds the pager first, then the optional selector and list, then the close button, all
     * inside the same content view.
     */
    private fun initViewWhenUiAvailable(lifecycle: LifecycleOwner, contentView: ViewGroup) {
        initMainPagerView(lifecycle, contentView)
        initSelectorView(lifecycle, contentView)
        initCloseView(contentView)
    }

    /**
     * The lambda runs for each page the pager creates; it subscribes to that page's file-missing,
     * gesture and monitor events and, when the page can take part in exiting, keeps it in
     * exitActions only for its lifetime.
     */
    private fun initMainPagerView(lifecycle: LifecycleOwner, contentView: ViewGroup) {

        val pagerView = provideMainPagerView(lifecycle, contentView) { pageView ->
            with(pageView) {
                observePreviewFileNotExist().subscribe(PreviewViewEventConsumer(this@PreviewView, 0), ONLY_DEBUG_ERROR_CONSUMER)
                observeGestureEvent().subscribe(PreviewViewEventConsumer(this@PreviewView, 1), ONLY_DEBUG_ERROR_CONSUMER)
                observeMonitorEvent().subscribe(PreviewViewEventConsumer(this@PreviewView, 2), ONLY_DEBUG_ERROR_CONSUMER)
                // A page that implements IPreviewExitAction is added at the end of the list, so
                // actions registered earlier are asked first in tryExit.
                if (pageView is IPreviewExitAction) {
                    exitActions.add(pageView)
                    pageView.doOnDestroy {
                        exitActions.remove(pageView)
                    }
                }
            }
        }
        // Page selection, edge reached and scroll state are the three pager streams; the pager is
        // stored only after all three are subscribed.
        disposable.add(
            pagerView.observePageSelected()
                .subscribe(PreviewViewEventConsumer(this@PreviewView, 3), ONLY_DEBUG_ERROR_CONSUMER)
        )
        disposable.add(
            pagerView.observePageEdgeReached()
                .subscribe(PreviewViewEventConsumer(this@PreviewView, 4), ONLY_DEBUG_ERROR_CONSUMER)
        )
        disposable.add(
            pagerView.observePagerStateChange()
                .subscribe(PreviewViewEventConsumer(this@PreviewView, 5), ONLY_DEBUG_ERROR_CONSUMER)
        )
        this.mainPagerView = pagerView
    }

    /**
     * The close button only emits a Close view event; it does not exit by itself, so exiting is
     * left to whoever observes that event.
     */
    private fun initCloseView(contentView: ViewGroup) {
        closeView = provideCloseView(contentView).apply {
            setOnClickListener {
                onClosedClick()
            }
        }
        provideCloseImageView(contentView)?.apply {
            viewConfigure.contentViewConfigure.run {
                // An icon resource of 0 means no override, and the icon from the layout stays.
                if (closeViewIconRes != 0) setImageResource(closeViewIconRes)
            }
        }
    }

    /**
     * With the docker disabled, the updater, selector and list all stay null, and every later safe
     * call on them is skipped.
     */
    private fun initSelectorView(lifecycle: LifecycleOwner, contentView: ViewGroup) {
        if (!viewConfigure.enableDocker) {
            return
        }
        selectorUpdater = provideSelectorUpdater(lifecycle)
        val selectorView = provideSelectorView(lifecycle, contentView, selectorUpdater)
        disposable.add(
            selectorView.observeSelectorEvent()
                .subscribe(PreviewViewEventConsumer(this@PreviewView, 7), ONLY_DEBUG_ERROR_CONSUMER)
        )
        this.selectorView = selectorView
        // The selection list exists only when both the docker and the list are enabled, and it
        // shares the same selector updater as the bottom selector.
        if (viewConfigure.enableSelectionList) {
            val selectionListView = provideSelectionListView(lifecycle, contentView, selectorUpdater)
            disposable.add(
                selectionListView.observeSelectorListEvent()
                    .subscribe(PreviewViewEventConsumer(this@PreviewView, 8), ONLY_DEBUG_ERROR_CONSUMER)
            )
            disposable.add(
                selectionListView.observeSelectorItemTouchEvent()
                    .subscribe(PreviewViewEventConsumer(this@PreviewView, 9), ONLY_DEBUG_ERROR_CONSUMER)
            )
            this.selectionListView = selectionListView
        }
    }

    /**
     * Stores per-entry state before initView so the pages built while loading see the new
     * enterFrom and shared-element provider.
     */
    private fun enterPreviewActual(param: PreviewEntranceParam<IMaterialItem>) {
        val list = param.list
        val index = param.selectionIndex
        enterFrom = param.enterFrom
        _transViewProvider = param.transViewProvider
        // Both flags are reset on each enter so the first page of a new session is again treated
        // as first shown and first selected.
        isFirstPageShow = true
        isPageSelectFirstTime = true
        // Does nothing after the first call, so a second enter reuses the existing views and only
        // reloads pages.
        initView()
        showPreview()
        // Every material becomes a page with an empty name, and selectionIndex picks the page the
        // pager opens on.
        mainPagerView?.updatePages(
            ArrayList<IMediaSelectPagerView.Page<IMaterialItem>>().apply {
                list.forEach { material ->
                    add(
                        IMediaSelectPagerView.Page(
                            data = material,
                            name = ""
                        )
                    )
                }
            },
            index
        )
    }

    /**
     * enableTransition picks between the transition view's show and showQuietly.
     */
    private fun showPreview() {
        if (viewConfigure.enableTransition) {
            transitionView.show()
        } else {
            transitionView.showQuietly()
        }
    }

    /**
     * A hideInterceptor replaces the hide entirely and is followed at once by destroy. Without
     * one, enableTransition chooses between hide, whose default provider calls destroy from
     * onHideEnd, and hideQuietly followed by an immediate destroy.
     */
    private fun actualExit() {
        viewConfigure.hideInterceptor?.let {
            it.invoke()
            destroy()
        } ?: if (viewConfigure.enableTransition) {
            transitionView.hide()
        } else {
            transitionView.hideQuietly()
            destroy()
        }
    }

    /**
     * The view model only learns whether the pager is idle; dragging and settling both map to
     * false.
     */
    private fun onPreviewPagerStateChanged(pagerState: Int) {
        viewModel?.run { mediaPreviewPagerViewModel }?.updatePageState(pagerState == ViewPager.SCROLL_STATE_IDLE)
    }

    /**
     * Confirm and clear-selection clicks from the bottom selector become the matching view events;
     * nothing else is changed here.
     */
    private fun onSelectorEvent(event: SelectorEvent) {
        when (event) {
            SelectorEvent.Confirm -> {
                viewEventSubject.onNext(IPreviewView.ViewEvent.Confirm)
            }
            SelectorEvent.ClearClick -> {
                viewEventSubject.onNext(IPreviewView.ViewEvent.ClearSelection)
            }
        }
    }

    private fun onPreviewMonitorEvent(event: PreviewMonitorEvent<IMaterialItem>) {
        monitorEventSubject.onNext(event)
    }

    /**
     * Close, single click, alpha change and the two scale events each have a handler; other
     * gesture types are ignored.
     */
    private fun onPreviewGestureEvent(gestureEvent: GestureEvent) {
        when (gestureEvent) {
            is GestureEvent.Close -> onPreviewCloseGesture()
            is GestureEvent.SingleClick -> onPreviewPageSingleClick()
            is GestureEvent.AlphaChange -> onPreviewPageAlphaChange(gestureEvent.percent)
            is GestureEvent.ScaleBegin -> onPreviewPageScaleBegin()
            is GestureEvent.ScaleEnd -> onPreviewPageScaleEnd()
            else -> {
                //do nothing
            }
        }
    }

    /**
     * ClosedByGesture is emitted before the exit chain runs, so it is reported even if an exit
     * action then takes over.
     */
    private fun onPreviewCloseGesture() {
        viewEventSubject.onNext(IPreviewView.ViewEvent.ClosedByGesture)
        tryExit {
            // Unlike actualExit, this path always hides quietly, calls the interceptor as well as
            // hiding, and destroys right away whatever enableTransition says.
            viewConfigure.hideInterceptor?.invoke()
            transitionView.hideQuietly()
            destroy()
        }
    }

    /**
     * Emits only; the preview stays open until something observing Close calls exit.
     */
    private fun onClosedClick() {
        viewEventSubject.onNext(IPreviewView.ViewEvent.Close)
    }

    /**
     * Each action gets the exit block as a callback; the first one whose onExit returns true ends
     * the search and the block is not run here. If the list is empty or every action returns
     * false, the block runs once directly.
     */
    private fun tryExit(block: () -> Unit) {
        if (exitActions.isNotEmpty()) {
            val iterator = exitActions.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().onExit { block() }) {
                    return
                }
            }
        }
        block()
    }

    private fun trySelectMainPager(data: IMaterialItem) {
        // With a view model, this branch always decides and the fallback after the elvis is never
        // reached, because also returns the non-null view model.
        viewModel?.also { vm ->
            val enterFrom = enterFrom
            // Without a category the pager finds the page by item; selectPage returning null
            // because there is no pager counts as not selected.
            val selected = if (enterFrom == null) {
                mainPagerView?.selectPage(data) == true
            } else {
                // With a category, the item's position in that category's list is used as the
                // pager index. Example: a position of 4 selects page 4, while -1 fails takeIf,
                // leaves selected false and emits SelectionItemNotFound.
                val listViewModel = vm.mediaSelectListViewModel(enterFrom)
                val selected = listViewModel?.run {
                    getDataPosition(data).takeIf { it >= 0 }
                }?.also { index ->
                    mainPagerView?.selectPage(index)
                }
                // A missing list view model also ends up here as null and is reported as not
                // found.
                selected != null
            }
            if (!selected) {
                viewEventSubject.onNext(
                    IPreviewView.ViewEvent.SelectionItemNotFound(data, enterFrom)
                )
            }
        } ?: mainPagerView?.selectPage(data)?.let { selected ->
            if (!selected) {
                viewEventSubject.onNext(
                    IPreviewView.ViewEvent.SelectionItemNotFound(data, enterFrom)
                )
            }
        }
    }

    /**
     * Single taps toggle the selector mask and the list's visibility, but only while at least one
     * material is selected; with none selected a tap changes nothing.
     */
    open fun onPreviewPageSingleClick() {
        val hasSelected = viewModel?.run { mediaSelectorViewModel }?.selectedMaterials?.value?.isNotEmpty() == true
        val selectorView = selectorView
        if (selectorView != null && hasSelected) {
            selectorView.maskVisible = !selectorView.maskVisible
        }
        val selectionListView = selectionListView
        if (selectionListView != null && hasSelected) {
            selectionListView.visible = !selectionListView.visible
        }
    }

    /**
     * Called as a page is dragged toward closing; all chrome is hidden until the value is back to
     * exactly 1.0, so 0.99 still counts as hidden.
     */
    open fun onPreviewPageAlphaChange(percent: Float) {
        mainPagerView?.onAlphaChange(percent)
        // On full opacity the close button and selector come back, while the list and the selector
        // mask reappear only when something is selected.
        if (percent == 1.0f) {
            closeView?.run { this.visibleOrGone = true }
            val hasSelected =
                viewModel?.run { mediaSelectorViewModel }?.selectedMaterials?.value?.isNotEmpty() == true
            selectionListView?.visible = hasSelected
            selectorView?.run {
                visible = true
                maskVisible = hasSelected
            }
        } else {
            closeView?.run { this.visibleOrGone = false }
            selectorView?.visible = false
            selectionListView?.visible = false
        }
    }

    /**
     * Hides the close button, selector and list while a page is being zoomed.
     */
    open fun onPreviewPageScaleBegin() {
        closeView?.run { this.visibleOrGone = false }
        selectorView?.visible = false
        selectionListView?.visible = false
    }

    /**
     * Restores the same visibility as full opacity in onPreviewPageAlphaChange: the list and mask
     * depend on whether anything is selected.
     */
    open fun onPreviewPageScaleEnd() {
        closeView?.run { this.visibleOrGone = true }
        val hasSelected =
            viewModel?.run { mediaSelectorViewModel }?.selectedMaterials?.value?.isNotEmpty() == true
        selectionListView?.visible = hasSelected
        selectorView?.run {
            visible = true
            maskVisible = hasSelected
        }

    }

    /**
     * Built fresh for each page created, so it reflects enableShareAnimation and the provider
     * current at that moment.
     */
    private fun getTransViewProvider(): ((
        waitOnPreDraw: Boolean,
        data: IMaterialItem
    ) -> Pair<View?, Boolean>)? {
        // Returns null, turning off shared-element lookup for the page, when share animation is
        // disabled or no provider was given on enter.
        if (!viewConfigure.enableShareAnimation) return null
        val provider = _transViewProvider ?: return null
        // Pairs the item's view with the first-page flag, read before it is cleared. Example: the
        // first call with waitOnPreDraw true yields true and sets the flag to false, so later
        // calls yield false; calls with false leave it unchanged.
        return { waitOnPreDraw, data ->
            provider(data) to isFirstPageShow.also {
                if (waitOnPreDraw) {
                    isFirstPageShow = false
                }
            }
        }
    }

    /**
     * Holds the switches read while building and driving the views; the builder given to the
     * constructor edits this before any view exists.
     */
    open class ViewConfigure(
        var enableDocker: Boolean = true,
        var enableSelectionList: Boolean = true,
        var enableTransition: Boolean = false,
        var enableShareAnimation: Boolean = true,
        var hideInterceptor: (() -> Unit)? = null,
        var scrollOnDragReleased: Boolean = true,
        var selectorViewConfigure: SelectorViewConfigure = SelectorViewConfigure(),
        var pagerViewConfigure: PagerViewConfigure = PagerViewConfigure(),
        var contentViewConfigure: ContentViewConfigure = ContentViewConfigure()
    ) {
        /**
         * Alias that reads and writes enableDocker directly, so both names always hold the same
         * value.
         */
        @Deprecated("call enableDocker instead")
        var enableMultiSelect: Boolean
            get() = enableDocker
            set(value) {
                enableDocker = value
            }
    }

    open class SelectorViewConfigure(
        var enableIndexedSelect: Boolean = true,
        var enableDuplicatedSelect: Boolean = false,
        var enableTemplateSelect: Boolean = false,
        var enableIndexedConfirm: Boolean? = null,
        var confirmText: Int = 0,
        var confirmTextString: String? = null,
        var viewConfigureBuilder: ((BasePreviewSelectorView.ViewConfigure) -> Unit)? = null,
        var listViewConfigureBuilder: ((BaseMaterialSelectionListView.ViewConfigure) -> Unit)? = null
    ) {
        /**
         * A non-zero confirmText wins; otherwise duplicated selection gives the confirm string,
         * indexed selection gives next, and anything else gives confirm again.
         */
        val actualConfirmText: Int
            get() = confirmText.takeIf { it != 0 } ?: when {
                enableDuplicatedSelect -> R.string.tools_media_confirm
                enableIndexedSelect -> R.string.tools_media_next
                else -> R.string.tools_media_confirm
            }
        /**
         * When not set explicitly, indexed confirm follows enableIndexedSelect.
         */
        val actualEnableIndexedConfirm: Boolean
            get() = enableIndexedConfirm ?: enableIndexedSelect
    }

    open class PagerViewConfigure(
        var videoPlayerConfigureBuilder: ((VideoPlayer.Configure) -> Unit)? = null,
        var videoPageViewConfigureBuilder: ((BasePreviewVideoPageView.ViewConfigure) -> Unit)? = null,
        var imagePageViewConfigureBuilder: ((BasePreviewImagePageView.ViewConfigure) -> Unit)? = null
    )

    /**
     * Zero leaves the layout's close icon untouched; see initCloseView.
     */
    open class ContentViewConfigure(
        var closeViewIconRes: Int = 0
    )

    open fun provideContentView(root: ViewGroup): ViewGroup {
        return root.getLayoutInflater().inflate(
            R.layout.tools_media_import_preview_root_view, root, false
        ) as ViewGroup
    }

    /**
     * The updater is initialized before being returned and is shared by the selector and the
     * selection list.
     */
    open fun provideSelectorUpdater(lifecycle: LifecycleOwner): IMaterialSelectorUpdater<IMaterialItem> {
        // The current page counts as selected only when the first item is non-null and either the
        // same instance as the second, or, when its version is below 0, equal to it. Example: two
        // equal items with version -1 match, while version 0 needs the same instance.
        return MaterialSelectorUpdater<IMaterialItem>(
            lifecycle,
            viewModel?.run { mediaSelectorViewModel },
            viewModel?.run { mediaPreviewPagerViewModel },
            isCurrentPageSelected = { a, b -> a != null && (a === b || a.version < 0 && a == b) }
        ).also {
            it.init()
        }
    }

    open fun provideSelectorView(
        lifecycle: LifecycleOwner,
        contentView: ViewGroup,
        selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?
    ): IPreviewSelectorView<IMaterialItem> {
        // confirmTextString, when set, replaces the resource text from actualConfirmText.
        val selectorViewConfigure = viewConfigure.selectorViewConfigure
        return PreviewSelectorBottomView(
            root = contentView.findViewById(R.id.selector_view_content),
            lifecycleOwner = lifecycle,
            selectorViewModel = viewModel?.run { mediaSelectorViewModel },
            selectorUpdater = selectorUpdater,
            previewPagerViewModel = viewModel?.run { mediaPreviewPagerViewModel },
            enableIndexedSelect = selectorViewConfigure.enableIndexedSelect,
            enableIndexedConfirm = selectorViewConfigure.actualEnableIndexedConfirm,
            confirmText = selectorViewConfigure.confirmTextString ?: root.context.resources.getString(
                selectorViewConfigure.actualConfirmText
            ),
            viewConfigureBuilder = { configure -> configure.run {
                // Duplicated selection uses the same red background for both selected and
                // unselected, while indexed and plain selection differ only in the selected
                // background.
                indicatorSelectedBg =
                    when {
                        selectorViewConfigure.enableDuplicatedSelect -> R.drawable.tools_media_import_icon_media_multi_select_red
                        selectorViewConfigure.enableIndexedSelect -> R.drawable.tools_media_import_bg_image_selected
                        else -> R.drawable.tools_media_import_ic_media_selected
                    }
                indicatorUnSelectedBg =
                    when {
                        selectorViewConfigure.enableDuplicatedSelect -> R.drawable.tools_media_import_icon_media_multi_select_red
                        selectorViewConfigure.enableIndexedSelect -> R.drawable.tools_media_import_bg_image_select
                        else -> R.drawable.tools_media_import_bg_image_select
                    }
                enableDuplicatedSelect = selectorViewConfigure.enableDuplicatedSelect
                // The caller's builder runs last, so it can override the indicator backgrounds and
                // the duplicated-select flag set just above.
                selectorViewConfigure.viewConfigureBuilder?.invoke(this)
            } }
        ).also {
            it.init()
        }
    }

    /**
     * The default passes destroy as onHideEnd, which is how the animated exit in actualExit gets
     * cleaned up.
     */
    open fun provideTransitionView(contentView: ViewGroup): ITransitionView {
        return previewTransitionView(
            root,
            contentView,
            transitionProvider = { HorizontalTransition(it) },
            onHideEnd = { destroy() }
        )
    }

    /**
     * The close view and the close image view below are looked up by the same id, so by default
     * they are one view; the image lookup may return null.
     */
    open fun provideCloseView(contentView: ViewGroup): View =
        contentView.findViewById(R.id.btn_back)

    /**
     * Returns null when no view with that id exists, and initCloseView then skips the icon
     * override.
     */
    open fun provideCloseImageView(contentView: ViewGroup): ImageView? =
        contentView.findViewById(R.id.btn_back)

    /**
     * The page is initialized and given its item before being returned, so the pager receives a
     * page that is already showing.
     */
    open fun provideImagePageView(
        contentView: ViewGroup,
        data: IMaterialItem,
        enterInterceptors: List<IPreviewValidator<IMaterialItem>>,
        transViewProvider: ((Boolean, IMaterialItem) -> Pair<View?, Boolean>)?
    ): IPreviewImagePageView<IMaterialItem> {
        return PreviewImagePageView(
            context = contentView.context,
            lifecycle = lifecycle,
            pagerViewModel = viewModel?.run { mediaPreviewPagerViewModel },
            validators = enterInterceptors,
            transViewProvider = transViewProvider,
            viewConfigureBuilder = viewConfigure.pagerViewConfigure.imagePageViewConfigureBuilder
        ).also { pageView ->
            pageView.init()
            // showPreview comes after init because the page has to be set up before it can show
            // the item.
            pageView.showPreview(data)
        }
    }

    open fun provideVideoPageView(
        contentView: ViewGroup,
        data: IMaterialItem,
        enterInterceptors: List<IPreviewValidator<IMaterialItem>>,
        transViewProvider: ((Boolean, IMaterialItem) -> Pair<View?, Boolean>)?
    ): IPreviewVideoPageView<IMaterialItem> {
        return PreviewVideoPageView(
            context = contentView.context,
            lifecycle = lifecycle,
            pagerViewModel = viewModel?.run { mediaPreviewPagerViewModel },
            validators = enterInterceptors,
            transViewProvider = transViewProvider,
            viewConfigureBuilder = viewConfigure.pagerViewConfigure.videoPageViewConfigureBuilder,
            videoPlayerProvider = { provideVideoPlayer() }
        ).also { pageView ->
            pageView.init()
            pageView.showPreview(data)
        }
    }

    /**
     * Called through the page's player provider lambda, so each call builds a new player with the
     * current configure builder.
     */
    open fun provideVideoPlayer(): IVideoPlayer {
        return VideoPlayer(
            context = root.context,
            videoPlayerConfigureBuilder = viewConfigure.pagerViewConfigure.videoPlayerConfigureBuilder
        )
    }

    /**
     * The position argument is ignored; the page type comes from the item's media type, and every
     * created page then goes through pageViewConfigure for its subscriptions.
     */
    open fun providePagerViewProvider(
        contentView: ViewGroup,
        pageViewConfigure: (IPreviewPageView<IMaterialItem>) -> Unit
    ): (Int, IMaterialItem) -> IPreviewPageView<IMaterialItem> {
        // getTransViewProvider is evaluated at each page creation, not once, so pages built after
        // destroy receive null.
        return { _, data ->
            when (data.type) {
                MediaType.IMAGE -> provideImagePageView(
                    contentView,
                    data,
                    enterInterceptors,
                    getTransViewProvider()
                )
                MediaType.VIDEO -> provideVideoPageView(
                    contentView,
                    data,
                    enterInterceptors,
                    getTransViewProvider()
                )
            }.also(pageViewConfigure)
        }
    }

    /**
     * The lifecycle parameter is not used here; the pager wraps the ViewPager from the content
     * layout and builds pages through providePagerViewProvider.
     */
    open fun provideMainPagerView(
        lifecycle: LifecycleOwner,
        contentView: ViewGroup,
        pageViewConfigure: (IPreviewPageView<IMaterialItem>) -> Unit
    ): IPreviewMainPagerView<IMaterialItem> {
        return PreviewMainPagerView(
            innerViewPager = contentView.findViewById(R.id.preview_view_pager),
            pageViewProvider = providePagerViewProvider(contentView, pageViewConfigure)
        )
    }

    /**
     * The list is placed in its own container inside the content view and shares the selector view
     * model and updater with the bottom selector.
     */
    open fun provideSelectionListView(
        lifecycle: LifecycleOwner,
        contentView: ViewGroup,
        selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?
    ): IPreviewSelectionListView<IMaterialItem> {
        return PreviewSelectionListView(
            context = contentView.context,
            lifecycle = lifecycle,
            selectorViewModel = viewModel?.run { mediaSelectorViewModel },
            selectorUpdater = selectorUpdater,
            root = contentView.findViewById<ViewGroup>(R.id.selection_list_view_container),
            viewConfigureBuilder = { configure -> configure.run {
                val selectorViewConfigure = viewConfigure.selectorViewConfigure
                // Items can be reordered only when neither duplicated nor template selection is
                // on.
                enableMoveItem = !selectorViewConfigure.enableDuplicatedSelect && !selectorViewConfigure.enableTemplateSelect
                // The caller's list builder runs after enableMoveItem is set, so it can override
                // it.
                selectorViewConfigure.listViewConfigureBuilder?.invoke(this)
            } }
        ).also {
            it.init()
        }
    }

    /**
     * Maps the visible-state stream to true at PRE_SHOW and false at HIDDEN, dropping every other
     * state.
     */
    override fun observeShowHide(): Observable<Boolean> =
        observeVisibleState().filter(::isPreShowOrHiddenState).map(::isPreShowState).hide()
}
