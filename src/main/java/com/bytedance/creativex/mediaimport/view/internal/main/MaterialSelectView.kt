/*
 * Builds a media picker screen inside a host ViewGroup and turns the events of its child views
 * into streams that callers can observe. The constructor only applies the configuration builder.
 * init() inflates the layout, then creates the title, select-all, pager, drag-close,
 * folder-entrance and selector views through overridable provide functions and subscribes to their
 * events. Those events go through private handlers and are re-published on PublishSubjects, which
 * are exposed as read-only observables. LiveData from the optional view model drives the pager
 * pages and the selected folder. show() and hide() go through a transition view that exists only
 * after init().
 */
package com.bytedance.creativex.mediaimport.view.internal.main

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.ExtraMaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.api.IMaterialSelectView
import com.bytedance.creativex.mediaimport.view.api.IMediaSelectFolderListView
import com.bytedance.creativex.mediaimport.view.api.IMediaSelectListView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectDragCloseView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectFolderEntranceView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectSelectAllView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectTitleView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.SelectAllEvent
import com.bytedance.creativex.mediaimport.view.internal.SelectionItemTouchEvent
import com.bytedance.creativex.mediaimport.view.internal.SelectionListEvent
import com.bytedance.creativex.mediaimport.view.internal.SelectorEvent
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectFolderListView
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectListView
import com.bytedance.creativex.mediaimport.view.internal.folder.MediaSelectFolderEntranceView
import com.bytedance.creativex.mediaimport.view.internal.folder.MediaSelectFolderListView
import com.bytedance.creativex.mediaimport.view.internal.pager.IConcatPagerAdapter
import com.bytedance.creativex.mediaimport.view.internal.pager.LazyConcatPagerAdapter
import com.bytedance.creativex.mediaimport.view.internal.pager.LazyLocalMediaPagerAdapter
import com.bytedance.creativex.mediaimport.view.internal.pager.LocalMediaPagerAdapter
import com.bytedance.creativex.mediaimport.view.internal.pager.MediaSelectMainPagerView
import com.bytedance.creativex.mediaimport.view.internal.selector.MaterialSelectionListView
import com.bytedance.creativex.mediaimport.view.internal.selector.MediaSelectorBottomView
import com.bytedance.creativex.mediaimport.view.internal.selector.MediaSelectorSingleConfirmView
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.transition.InitiativeTransition
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.view.base.BaseTransitionView
import com.ss.android.ugc.tools.view.base.ITransitionView
import com.ss.android.ugc.tools.view.base.TransitionViewState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The view model is optional and every use of it goes through a safe call. With null, the child
 * views get null view models, no LiveData is observed and requestData is never issued. The
 * lifecycle owner scopes the LiveData observers and is handed to each child view.
 */
open class MaterialSelectView(
    private val root: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: IMediaSelectViewModel<IMaterialItem, IFolderItem>? = null,
    viewConfigureBuilder: ((MaterialSelectView.ViewConfigure) -> Unit)? = null
) : IMaterialSelectView {

    /**
     * showCloseView is passed to MediaSelectTitleView when the title view is built, and the
     * builder is forwarded unchanged.
     */
    open class TitleViewConfigure(
        var showCloseView: Boolean = true,
        var viewConfigureBuilder: ((view: MediaSelectTitleView.ViewConfigure) -> Unit)? = null
    )

    /**
     * Both builders are forwarded as they are: the entrance builder at init(), and the list
     * builder when the folder list is built on the first entrance click.
     */
    open class FolderViewConfigure(
        var entranceViewConfigureBuilder: ((view: MediaSelectFolderEntranceView.ViewConfigure) -> Unit)? =
            null,
        var listViewConfigureBuilder:
                ((view: BaseMediaSelectFolderListView.ViewConfigure) -> Unit)? = null
    )

    /**
     * A confirmText of 0 means no resource was chosen, and a non-null confirmTextString is shown
     * instead of any resource text. providePageListView checks enableDuplicatedSelect before
     * enableIndexedSelect when it picks the list view class.
     */
    open class SelectorViewConfigure(

        /**
         * 时候开启带有序号的选择模式
         */
        var enableIndexedSelect: Boolean = true,
        /**
         * 是否开启重复选择模式，优先级大于 [enableIndexedSelect]
         */
        var enableDuplicatedSelect: Boolean = false,
        /**
         * 是否启动拼图模板选择模式
         */
        var enableTemplateSelect: Boolean = false,
        var enableIndexedConfirm: Boolean? = null,
        var confirmText: Int = 0,
        var confirmTextString: String? = null,
        var viewConfigureBuilder: ((MediaSelectorBottomView.ViewConfigure) -> Unit)? = null,
        var listViewConfigureBuilder: ((BaseMaterialSelectionListView.ViewConfigure) -> Unit)? = null
    ) {
        /**
         * Null falls back to enableIndexedSelect. For example, enableIndexedConfirm = null with
         * enableIndexedSelect = false gives false, while an explicit true wins whatever
         * enableIndexedSelect is.
         */
        val actualEnableIndexedConfirm: Boolean
            get() = enableIndexedConfirm ?: enableIndexedSelect
        /**
         * Resource id for the confirm text, read only when confirmTextString is null.
         */
        val actualConfirmText: Int
            get() = when {
                // A non-zero id always wins. With confirmText = 0, enableIndexedSelect = true
                // gives tools_media_next and false gives tools_media_confirm.
                confirmText != 0 -> confirmText
                enableIndexedSelect -> R.string.tools_media_next
                else -> R.string.tools_media_confirm
            }
    }

    /**
     * Its builder reaches MediaSelectMainPagerView when provideMainPager runs.
     */
    open class PagerViewConfigure(
        var pagerViewConfigureBuilder: ((view: MediaSelectMainPagerView.ViewConfigure) -> Unit)? =
            null
    )

    /**
     * Most flags are read while init() builds the views, so changing them later leaves existing
     * views as they are. Some are read again later: enableTransition and hideDelegate on each
     * show() or hide(), enableDragClose on each show or hide state change, and enableLazyPager
     * whenever the pager asks for a new adapter.
     */
    open class ViewConfigure(
        /**
         * 默认选中的位置
         */
        var defaultSelectTab: Int = -1,
        var enableTransition: Boolean = true,
        var enableFolderListView: Boolean = true,
        var enableLazyPager: Boolean = false,
        var enableDragClose: Boolean = true,
        var lazyLoadData: Boolean = false,
        /**
         * 开启顶部选择器样式
         */
        var enableTopSelector: Boolean = false,
        /**
         * 开启全选控件
         */
        var enableSelectAllView: Boolean = false,
        /**
         * 是否开启选择器
         */
        var enableDocker: Boolean = true,
        var enableSelectionList: Boolean = true,
        var hideDelegate: ((Boolean) -> Unit)? = null,
        var contentListConfigureBuilders: ((type: MaterialCategoryType) -> ((view: BaseMediaSelectListView.ViewConfigure<IMaterialItem>) -> Unit))? = null,
        var titleViewConfigure: TitleViewConfigure = TitleViewConfigure(),
        var folderViewConfigure: FolderViewConfigure = FolderViewConfigure(),
        var selectorViewConfigure: SelectorViewConfigure = SelectorViewConfigure(),
        var pagerViewConfigure: PagerViewConfigure = PagerViewConfigure(),
        var transitionViewConfigure: TransitionViewConfigure = TransitionViewConfigure(),
        var selectAllViewConfigureBuilder: ((view: BaseMediaSelectSelectAllView.ViewConfigure) -> Unit)? = null
    ) {
        /***************************************************************
         * 扩展选项，便于直接配置字段, 选项若存在并列的情况，允许这里持有副作用
         ******************************************************************/

        @Deprecated("call titleViewConfigure.showCloseView")
        var showCloseView: Boolean
            get() = titleViewConfigure.showCloseView
            set(value) {
                titleViewConfigure.showCloseView = value
            }
        /**
         * Alias of enableDocker: reading or writing it touches that field, so both names always
         * agree.
         */
        @Deprecated("call enableDocker instead")
        var enableMultiSelect: Boolean
            get() = enableDocker
            set(value) {
                enableDocker = value
            }

    }

    /**
     * Read only by provideTransitionView. When transitionProvider is null, the two interpolators
     * and the start and end durations (200 and 300 by default) go into the default
     * MediaViewTransition.
     */
    open class TransitionViewConfigure(
        var transitionProvider: ((view: View) -> InitiativeTransition)? = null,
        val startTransitionInterpolator: Interpolator? = null,
        val endTransitionInterpolator: Interpolator? = null,
        val startTransitionDuration: Long = 200,
        val endTransitionDuration: Long = 300
    )

    /**
     * Created with defaults and then mutated by the constructor's builder in the init block below.
     * It has to be declared above that block, because Kotlin runs property initializers and init
     * blocks in source order.
     */
    val viewConfigure = ViewConfigure()
    /**
     * Set at the start of init() and never reset. While it is false, showing reports false, hide()
     * does nothing and show() runs init() first.
     */
    private var init = false
    /**
     * Holds what provideContentView returns. The lazy list views and the folder list read it, so
     * they must not be touched before init().
     */
    lateinit var contentView: ViewGroup
    /**
     * Null until init() builds it. It is created even when drag-close is disabled, but it is
     * subscribed and toggled only when drag-close is enabled.
     */
    private var dragCloseView: IMediaSelectDragCloseView? = null
    private lateinit var folderEntranceView: IMediaSelectFolderEntranceView
    /**
     * Becomes true on the first folder entrance click, so the folder list is built at most once,
     * even if that click found enableFolderListView false.
     */
    private var folderInit = false
    /**
     * Null until the first entrance click, and it stays null while the folder list is disabled.
     */
    private var folderListView: IMediaSelectFolderListView<IFolderItem>? = null
    /**
     * Null when neither the docker nor the top selector is enabled.
     */
    private var selectorView: IMaterialSelectorView<IMaterialItem>? = null
    /**
     * Non-null only when enableDocker and enableSelectionList are both true.
     */
    private var selectionListView: IMaterialSelectionListView<IMaterialItem>? = null

    /**
     * Each list is built on first access, which happens when the pager adapter requests that page
     * or provideTransView asks for it. The list registers its click subscription at that moment.
     * Reading one before init() fails because contentView is still unset.
     */
    private val mixedListView: IMediaSelectListView<IMaterialItem>
        by lazy { initPageListView(contentView, BuiltInMaterialType.ALL) }
    private val videoListView: IMediaSelectListView<IMaterialItem>
        by lazy { initPageListView(contentView, BuiltInMaterialType.VIDEO) }
    private val imageListView: IMediaSelectListView<IMaterialItem>
        by lazy { initPageListView(contentView, BuiltInMaterialType.IMAGE) }
    /**
     * Assigned in the first step after the content view exists, because showing, hide() and show()
     * all rely on it.
     */
    private lateinit var transitionView: ITransitionView
    /**
     * Assigned in initMainPager. initDragCloseView reads its ViewPager, so the pager has to be
     * built first.
     */
    private lateinit var mainPager: IMediaSelectPagerView<MaterialCategory>

    //------------------emitters------------------------------------------//
    private val visibleStateSubject = PublishSubject.create<TransitionViewState>()
    /**
     * PublishSubjects deliver only to current subscribers, so an event emitted before a caller
     * subscribes through the observe functions is lost.
     */
    private val folderShowHideSubject = PublishSubject.create<Boolean>()
    private val folderSelectedSubject = PublishSubject.create<Pair<IFolderItem, Int>>()
    private val mainPageSelectedSubject =
        PublishSubject.create<Pair<IMediaSelectPagerView.Page<MaterialCategory>, Int>>()
    /**
     * Carries the outward user actions: close, confirm, clear, list item and selection item
     * clicks, and gesture closes.
     */
    private val viewEventSubject = PublishSubject.create<IMaterialSelectView.ViewEvent>()
    /**
     * Selection-list touch events are passed through unchanged on this subject.
     */
    private val selectorItemEventSubject = PublishSubject.create<SelectionItemTouchEvent>()
    private val selectAllEventSubject = PublishSubject.create<SelectAllEvent>()
    //------------------emitters------------------------------------------//
    private val disposable = CompositeDisposable()

    /**
     * Lets the caller adjust viewConfigure before any view exists; nothing is built here.
     */
    init {
        viewConfigureBuilder?.invoke(viewConfigure)
    }

    /**
     * Maps the three built-in category types to their lazily built list views, so reading a branch
     * here may create that view.
     */
    private fun getListViewByCategory(
        categoryType: MaterialCategoryType
    ): IMediaSelectListView<IMaterialItem> {
        return when (categoryType) {
            BuiltInMaterialType.ALL -> mixedListView
            BuiltInMaterialType.VIDEO -> videoListView
            BuiltInMaterialType.IMAGE -> imageListView
            else -> TODO("XXY")
        }
    }

    /**
     * The result becomes contentView, which every later init step searches for child views.
     */
    private fun initContentView() {
        this.contentView = provideContentView(root)
    }

    /**
     * The drag view wraps the bottom sheet and the pager's ViewPager. When drag-close is enabled,
     * the view starts inactive and becomes active only when the transition reports PRE_SHOW,
     * through onShowHideChanged.
     */
    private fun initDragCloseView(contentView: ViewGroup) {
        val enableDragView = viewConfigure.enableDragClose
        val view = provideDragCloseView(
            contentView, mainPager.getViewPager(), enableDragView
        )
        if (enableDragView) {
            view.active = false
            view.observeBehavior()
                .subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 4), ONLY_DEBUG_ERROR_CONSUMER)
                .let(disposable::add)
        }
        dragCloseView = view
    }

    /**
     * The entrance is built and subscribed before it is stored, and onFolderSelected later updates
     * its text and folder visibility.
     */
    private fun initFolderView(contentView: ViewGroup) {
        val folderEntranceView = provideFolderEntranceView(contentView)
        //订阅
        folderEntranceView.observeShowHide()
            .subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 7), ONLY_DEBUG_ERROR_CONSUMER)
        folderEntranceView.observeClick()
            .subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 8), ONLY_DEBUG_ERROR_CONSUMER)
        this.folderEntranceView = folderEntranceView
    }

    /**
     * Wraps provideLocalMediaAdapterCreator with a page provider that returns the list view for
     * the page's category and calls loadData on it each time the adapter asks for that page.
     */
    private fun initLocalMediaAdapterCreator()
            : (List<Pair<IMediaSelectPagerView.Page<MaterialCategory>, (Boolean) -> Unit>>) -> PagerAdapter {
        return provideLocalMediaAdapterCreator { materialCategory, action ->
            getListViewByCategory(materialCategory.categoryType).apply { loadData() }
        }
    }

    /**
     * The pager is stored in mainPager only after its page-selected stream is subscribed.
     */
    private fun initMainPager(contentView: ViewGroup) {
        val pagerView = provideMainPager(contentView)
        pagerView.observePageSelected().subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 5), ONLY_DEBUG_ERROR_CONSUMER).let(disposable::add)
        mainPager = pagerView
    }

    /**
     * Both LiveData sources are observed with the lifecycle owner, so LiveData stops delivering
     * once that owner is destroyed. Nothing is observed when the view model or its sub-models are
     * null.
     */
    private fun initObserver(lifecycleOwner: LifecycleOwner) {
        //观察与处理数据改变
        viewModel?.mediaCategoryViewModel?.category
            ?.observe(lifecycleOwner, MaterialSelectViewObserver(this, 0))
        viewModel?.mediaFolderViewModel?.selectedFolder
            ?.observe(lifecycleOwner, MaterialSelectViewObserver(this, 1))
    }

    /**
     * Each list view is subscribed once, when its lazy property is first read. The category type
     * captured here is attached to every click that list reports.
     */
    private fun initPageListView(
        contentView: ViewGroup,
        categoryType: MaterialCategoryType
    ): IMediaSelectListView<IMaterialItem> {
        return providePageListView(contentView, categoryType)
            .also {
                it.observeItemClickEvent()
                    .subscribe(
                        { event -> onListItemClickEvent(event, categoryType) },
                        ONLY_DEBUG_ERROR_CONSUMER
                    ).let(disposable::add)
            }
    }

    /**
     * Nothing is created when the select-all control is disabled. Only the event subscription is
     * kept, not the view itself.
     */
    private fun initSelectAllView(contentView: ViewGroup) {
        if (viewConfigure.enableSelectAllView.not()) {
            return
        }
        provideSelectAllView(contentView).observeSelectAllEvent()
            .subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 6), ONLY_DEBUG_ERROR_CONSUMER)
            .let(disposable::add)
    }

    /**
     * viewContent starts as the root content and is replaced by the selector's own content view
     * when one exists, which places the selection list inside the selector. For example,
     * enableTopSelector true with enableDocker false gives a selector but no selection list.
     */
    private fun initSelectorView(contentView: ViewGroup) {
        var viewContent = contentView
        if (viewConfigure.enableDocker || viewConfigure.enableTopSelector) {
            val selectorView = provideSelectorView(viewContent)
            selectorView.observeSelectorEvent()
                .subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 1), ONLY_DEBUG_ERROR_CONSUMER)
                .let(disposable::add)
            this.selectorView = selectorView
        }
        // The selection list needs the docker. With only the top selector, selectionListView stays
        // null and provideTransView returns null for a null category.
        if (viewConfigure.enableDocker && viewConfigure.enableSelectionList) {
            this.selectorView?.getSelectorContentView()?.let { viewContent = it }
            val selectionListView = provideSelectionListView(viewContent)
            selectionListView.observeSelectorListEvent()
                .subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 2), ONLY_DEBUG_ERROR_CONSUMER)
                .let(disposable::add)
            selectionListView.observeSelectorItemTouchEvent()
                .subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 3), ONLY_DEBUG_ERROR_CONSUMER)
                .let(disposable::add)
            this.selectionListView = selectionListView
        }
    }

    /**
     * Only the close stream is kept; the title view object is not stored.
     */
    private fun initTitleView(contentView: ViewGroup) {
        provideTitleView(contentView).observeCloseEvent()
            .subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 9), ONLY_DEBUG_ERROR_CONSUMER)
            .let(disposable::add)
    }

    /**
     * Its visible-state stream is the source for onVisibleStateChanged, which drives drag
     * activation and the public visible-state stream.
     */
    private fun initTransitionView(contentView: ViewGroup) {
        provideTransitionView(contentView).apply {
            observeVisibleState()
                .subscribe(MaterialSelectViewConsumer(this@MaterialSelectView, 0), ONLY_DEBUG_ERROR_CONSUMER)
                .let(disposable::add)
            transitionView = this
        }
    }

    /**
     * The order matters. The pager must exist before the drag-close view reads its ViewPager, and
     * the selector comes last because it may hold the selection list in its own container.
     */
    private fun initWithContent(contentView: ViewGroup) {
        //side effectable init functions
        initTitleView(contentView)
        initSelectAllView(contentView)
        initMainPager(contentView)
        initDragCloseView(contentView)
        initFolderView(contentView)
        initSelectorView(contentView)
    }

    private fun onCloseClicked() {
        viewEventSubject.onNext(IMaterialSelectView.ViewEvent.Close)
    }

    /**
     * PRE_CLOSE only announces PRE_HIDE. The view is not hidden until CLOSED arrives.
     */
    private fun onDragEvent(event: IMediaSelectDragCloseView.Event) {
        if (event == IMediaSelectDragCloseView.Event.PRE_CLOSE) {
            //binary effect: 手势返回绕过Transition，主动进行close
            visibleStateSubject.onNext(TransitionViewState.PRE_HIDE)
            return
        }
        if (event == IMediaSelectDragCloseView.Event.CLOSED) {
            //后续的关闭事件
            if (viewConfigure.hideDelegate != null) {
                // With a delegate, the caller does the hiding, so PRE_HIDE and HIDDEN are
                // published here around a call with true, which marks a gesture close (hide()
                // passes false).
                visibleStateSubject.onNext(TransitionViewState.PRE_HIDE)
                viewConfigure.hideDelegate?.invoke(true)
                visibleStateSubject.onNext(TransitionViewState.HIDDEN)
            } else {
                // Without a delegate, the transition view hides without animation.
                transitionView.hideQuietly()
            }
            // Sent after hiding in both branches, so subscribers see ClosedByGesture only once the
            // view is hidden.
            viewEventSubject.onNext(IMaterialSelectView.ViewEvent.ClosedByGesture)
        }
    }

    /**
     * Does work only on the first call; later entrance clicks do nothing here.
     */
    private fun onFolderEntranceClicked() {
        if (folderInit.not()) {
            folderInit = true
            if (viewConfigure.enableFolderListView) {
                folderListView = provideFolderListView(contentView)
            }
        }
    }

    /**
     * The entrance shows the folder's name and hides the folder list before subscribers hear of
     * the selection.
     */
    private fun onFolderSelected(event: Pair<IFolderItem, Int>) {
        //view action
        folderEntranceView.let {
            it.updateEntranceText(event.first.name)
            it.folderVisible = false
        }
        //view effect
        folderSelectedSubject.onNext(event)
    }

    /**
     * When the new state is true, the select-all view is asked to hide, and when it is false the
     * view is shown again. This is skipped when select-all is disabled.
     */
    private fun onFolderViewShowHideChanged(newState: Boolean) {
        if (viewConfigure.enableSelectAllView) {
            viewModel?.selectAllViewModel?.showHideSelectAllView(newState.not())
        }
        folderShowHideSubject.onNext(newState)
    }

    private fun onListItemClickEvent(
        event: IMediaSelectListView.ClickEvent<IMaterialItem>,
        categoryType: MaterialCategoryType
    ) {
        // Content and selector clicks become separate view events, and both carry the category
        // type of the list they came from.
        when (event) {
            is IMediaSelectListView.ClickEvent.Content -> {
                onListItemContentClick(event.data, event.position, event.state, categoryType)
            }
            is IMediaSelectListView.ClickEvent.Selector -> {
                onListItemSelectorClick(event.data, event.position, event.state, categoryType)
            }
        }
    }

    private fun onListItemContentClick(
        data: IMaterialItem,
        position: Int,
        state: MaterialSelectedState,
        categoryType: MaterialCategoryType
    ) {
        //event effect
        viewEventSubject.onNext(
            IMaterialSelectView.ViewEvent.ListItemClick(data, position, state, categoryType)
        )
    }


    private fun onListItemSelectorClick(
        data: IMaterialItem,
        position: Int,
        state: MaterialSelectedState,
        categoryType: MaterialCategoryType
    ) {
        //event effect
        viewEventSubject.onNext(
            IMaterialSelectView.ViewEvent.ListItemSelectorClick(data, position, state, categoryType)
        )
    }

    /**
     * The view model is updated before subscribers are notified, so a subscriber that reads the
     * view model sees the new page.
     */
    private fun onMainPagerSelected(page: Pair<IMediaSelectPagerView.Page<MaterialCategory>, Int>) {
        //page selected effect
        viewModel?.mediaPagerViewModel?.selectPage(page.first.data, page.second)
        //action result effect
        mainPageSelectedSubject.onNext(page)
    }

    private fun onSelectAllEvent(event: SelectAllEvent) {
        //view effect
        selectAllEventSubject.onNext(event)
    }

    private fun onSelectionListItemClick(event: SelectionListEvent.MaterialClick<IMaterialItem>) {
        //event effect
        viewEventSubject.onNext(IMaterialSelectView.ViewEvent.SelectionItemClick(event.data, event.position, event.state))
    }

    /**
     * Only Confirm and ClearClick produce view events; any other selector event is dropped here.
     */
    private fun onSelectorEvent(selectorEvent: SelectorEvent) {
        if (selectorEvent == SelectorEvent.Confirm) {
            viewEventSubject.onNext(IMaterialSelectView.ViewEvent.Confirm)
            return
        }
        if (selectorEvent == SelectorEvent.ClearClick) {
            viewEventSubject.onNext(IMaterialSelectView.ViewEvent.ClearSelection)
            return
        }
    }

    private fun onSelectorItemTouch(event: SelectionItemTouchEvent) {
        //touch effect
        selectorItemEventSubject.onNext(event)
    }

    /**
     * Does nothing when drag-close is disabled, so the drag view then keeps its initial state.
     */
    private fun onShowHideChanged(showHideRequest: Boolean) {
        if (viewConfigure.enableDragClose) {
            dragCloseView?.active = showHideRequest
        }
    }

    /**
     * HIDDEN turns drag-close off and PRE_SHOW turns it on. Every state, these two included, is
     * then forwarded unchanged.
     */
    private fun onVisibleStateChanged(state: TransitionViewState) {
        //close item action
        if (state == TransitionViewState.HIDDEN) {
            onShowHideChanged(false)
        } else if (state == TransitionViewState.PRE_SHOW) {
            onShowHideChanged(true)
        }
        //view effect
        visibleStateSubject.onNext(state)
    }

    /**
     * False before init(), because transitionView is not yet assigned.
     */
    override val showing: Boolean
        get() {
            return if (init) {
                transitionView.showing
            } else false
        }

    /**
     * A hideDelegate takes over hiding entirely and receives false to mark a non-gesture request.
     * In that case the transition view is not touched and no visible states are published here.
     */
    override fun hide() {
        if (init.not()) {
            return
        }
        if (viewConfigure.hideDelegate != null) {
            viewConfigure.hideDelegate?.invoke(false)
            return
        }
        if (viewConfigure.enableTransition) {
            transitionView.hide()
        } else {
            transitionView.hideQuietly()
        }
    }

    /**
     * A second call skips all setup and just runs the callback. On the first call, the callback
     * runs once the views are built but before the data observers are registered and before any
     * data request; show() uses this to start the transition.
     */
    open fun init(onViewReady: () -> Unit = {}) {
        if (init) {
            onViewReady()
            return
        }
        // Set before building, so a nested call during setup would only run its callback.
        init = true
        //初始化ContentView
        initContentView()
        initTransitionView(contentView)
        initWithContent(contentView)
        onViewReady()
        // observe data set
        initObserver(lifecycleOwner)
        // With lazyLoadData true, no data request is made here.
        if (viewConfigure.lazyLoadData.not()) {
            viewModel?.requestData()
        }
    }

    override fun observeFolderItemSelected(): Observable<Pair<IFolderItem, Int>> {
        // hide() on a subject returns a plain Observable, so callers can subscribe but cannot push
        // events into it; the other observe functions work the same way.
        return folderSelectedSubject.hide()
    }

    override fun observeFolderViewShowHide(): Observable<Boolean> {
        return folderShowHideSubject.hide()
    }

    override fun observePageSelected(): Observable<Pair<IMediaSelectPagerView.Page<MaterialCategory>, Int>> {
        return mainPageSelectedSubject.hide()
    }

    override fun observeSelectAllEvent(): Observable<SelectAllEvent> {
        return selectAllEventSubject.hide()
    }

    override fun observeSelectorItemEvent(): Observable<SelectionItemTouchEvent> {
        return selectorItemEventSubject.hide()
    }

    // emits true when the view starts showing and false once it is hidden
    override fun observeShowHide(): Observable<Boolean> {
        // Because it is built on the visible-state stream, it also reports the HIDDEN state that a
        // delegated gesture close publishes directly.
        return observeVisibleState()
            .filter { it == TransitionViewState.PRE_SHOW || it == TransitionViewState.HIDDEN }
            .map { it == TransitionViewState.PRE_SHOW }
    }

    override fun observeViewEvent(): Observable<IMaterialSelectView.ViewEvent> {
        return viewEventSubject.hide()
    }

    override fun observeVisibleState(): Observable<TransitionViewState> {
        return visibleStateSubject.hide()
    }

    /**
     * A null category means the position refers to the selection list. Otherwise the category's
     * list view answers and is created on first use. Returns null when the selection list was
     * never built.
     */
    override fun provideTransView(categoryType: MaterialCategoryType?, position: Int): View? {
        return if (categoryType == null) {
            selectionListView?.getViewInPosition(position)
        } else {
            getListViewByCategory(categoryType).getViewInPosition(position)
        }
    }

    /**
     * Inflating with attachToRoot true returns root itself, so contentView is the host ViewGroup
     * and later lookups search the whole host.
     */
    open fun provideContentView(root: ViewGroup): ViewGroup {
        return root.getLayoutInflater()
            .inflate(R.layout.tools_media_import_root_view, root, true) as ViewGroup
    }

    open fun provideDragCloseView(
        content: ViewGroup,
        viewPager: ViewPager,
        enableDragClose: Boolean
    ): IMediaSelectDragCloseView {
        // The layout must contain the bottom sheet, or the non-null assertion throws during
        // init().
        val bottomSheetView = content.findViewById<ViewGroup>(R.id.media_design_bottom_sheet)!!
        return MediaSelectDragCloseView(bottomSheetView, viewPager, enableDragClose)
    }

    /**
     * The default extra adapter has no pages, so only local media pages appear unless a subclass
     * overrides this.
     */
    open fun provideExtraAdapterCreator()
            : (List<Pair<IMediaSelectPagerView.Page<ExtraMaterialCategory<*>>, (Boolean) -> Unit>>) -> PagerAdapter {
        return {
            object : PagerAdapter() {
                override fun getCount(): Int = 0

                /**
                 * Compares by identity, following the PagerAdapter convention for adapters that
                 * use each page's view as its key object.
                 */
                override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
            }
        }
    }

    /**
     * Both containers must exist in the layout, or the assertions throw during init().
     * enableFolderListView is passed along to the entrance view.
     */
    open fun provideFolderEntranceView(content: ViewGroup): IMediaSelectFolderEntranceView {
        val titleLayout = content.findViewById<ViewGroup>(R.id.title_layout)
        val listContent = content.findViewById<ViewGroup>(R.id.folder_list_content)
        return MediaSelectFolderEntranceView(
            titleLayout!!,
            listContent!!,
            viewConfigure.enableFolderListView,
            viewConfigure.folderViewConfigure.entranceViewConfigureBuilder
        ).apply { init() }
    }

    /**
     * Built on the first entrance click rather than at init(). It uses the same
     * folder_list_content container as the entrance view.
     */
    open fun provideFolderListView(content: ViewGroup)
            : IMediaSelectFolderListView<IFolderItem> {
        val folderListContainer = content.findViewById<ViewGroup>(R.id.folder_list_content)
        val folderListView = MediaSelectFolderListView(
            content.context!!,
            lifecycleOwner,
            viewModel?.mediaFolderViewModel,
            folderListContainer,
            true,
            viewConfigure.folderViewConfigure.listViewConfigureBuilder
        )
        folderListView.init()
        return folderListView
    }

    /**
     * The adapter class is chosen when the returned function runs, not when it is created, so
     * enableLazyPager is read each time the pager builds an adapter.
     */
    open fun provideLocalMediaAdapterCreator(
        pageViewProvider: (MaterialCategory, action: (Boolean) -> Unit) -> IMediaSelectListView<IMaterialItem>
    )
            : (List<Pair<IMediaSelectPagerView.Page<MaterialCategory>, (Boolean) -> Unit>>) -> PagerAdapter {
        return {
            if (viewConfigure.enableLazyPager) {
                LazyLocalMediaPagerAdapter(it, pageViewProvider)
            } else {
                LocalMediaPagerAdapter(it, pageViewProvider)
            }
        }
    }

    open fun provideMainPager(content: ViewGroup): IMediaSelectPagerView<MaterialCategory> {
        val viewPager = content.findViewById<ViewPager>(R.id.media_viewpager).also {
            // ViewPager keeps up to three pages on each side of the current one alive instead of
            // destroying them.
            it.offscreenPageLimit = 3
        }
        val tabLayout = content.findViewById<TabLayout>(R.id.media_tab).also {
            it.overScrollMode = View.OVER_SCROLL_NEVER
        }
        val localMediaPagerAdapterCreator = initLocalMediaAdapterCreator()
        val extraAdapterCreator = provideExtraAdapterCreator()
        return object : MediaSelectMainPagerView(
            viewPager,
            tabLayout,
            localMediaPagerAdapterCreator,
            extraAdapterCreator,
            viewConfigure.pagerViewConfigure.pagerViewConfigureBuilder
        ) {
            // With the lazy pager, the lazy concat adapter replaces the default one, matching the
            // lazy local adapters chosen in provideLocalMediaAdapterCreator.
            override fun provideConcatPagerAdapter(): IConcatPagerAdapter<*> {
                return if (viewConfigure.enableLazyPager) {
                    LazyConcatPagerAdapter()
                } else {
                    super.provideConcatPagerAdapter()
                }
            }
        }
    }

    /**
     * All three variants get the same arguments; only the class differs. The builder comes from
     * contentListConfigureBuilders for this category and is null when that is unset.
     */
    open fun providePageListView(
        content: ViewGroup,
        categoryType: MaterialCategoryType
    ): IMediaSelectListView<IMaterialItem> {
        val builder = viewConfigure.contentListConfigureBuilders?.invoke(categoryType)
        return when {
            // Duplicated selection is checked first, so with both flags true the duplicated list
            // view is used.
            viewConfigure.selectorViewConfigure.enableDuplicatedSelect -> {
                MediaSelectDuplicatedListView(
                    content.context!!,
                    lifecycleOwner = lifecycleOwner,
                    categoryType = categoryType,
                    mediaSelectorViewModel = viewModel?.mediaSelectorViewModel,
                    mediaListContentViewModel = viewModel?.mediaSelectListViewModel(categoryType),
                    mediaPagerViewModel = viewModel?.mediaPagerViewModel,
                    builder = builder
                )
            }
            viewConfigure.selectorViewConfigure.enableIndexedSelect -> {
                MediaSelectIndexedListView(
                    content.context!!,
                    lifecycleOwner = lifecycleOwner,
                    categoryType = categoryType,
                    mediaSelectorViewModel = viewModel?.mediaSelectorViewModel,
                    mediaListContentViewModel = viewModel?.mediaSelectListViewModel(categoryType),
                    mediaPagerViewModel = viewModel?.mediaPagerViewModel,
                    builder = builder
                )
            }
            else -> {
                MediaSelectListView(
                    content.context!!,
                    lifecycleOwner = lifecycleOwner,
                    categoryType = categoryType,
                    mediaSelectorViewModel = viewModel?.mediaSelectorViewModel,
                    mediaListContentViewModel = viewModel?.mediaSelectListViewModel(categoryType),
                    mediaPagerViewModel = viewModel?.mediaPagerViewModel,
                    builder = builder
                )
            }
        }
    }

    /**
     * Placed in title_content, the same container the title view uses. The cast throws if the id
     * is missing.
     */
    open fun provideSelectAllView(content: ViewGroup)
            : IMediaSelectSelectAllView {
        val titleLayout: ViewGroup =
            content.findViewById<View>(R.id.title_content) as ViewGroup
        return MediaSelectSelectAllView(
            lifecycleOwner,
            titleLayout,
            viewModel?.selectAllViewModel,
            viewConfigure.selectAllViewConfigureBuilder
        ).apply { init() }
    }

    /**
     * Its container is looked up in the content passed in, which is the selector's content view
     * when the selector provides one.
     */
    open fun provideSelectionListView(content: ViewGroup)
            : IMaterialSelectionListView<IMaterialItem> {
        return MaterialSelectionListView(
            content.context!!,
            lifecycleOwner,
            viewModel?.mediaSelectorViewModel,
            content.findViewById(R.id.selection_list_view_container),
            viewConfigureBuilder = viewConfigure.selectorViewConfigure.listViewConfigureBuilder
        ).apply { init() }
    }

    /**
     * The top selector goes into the title layout and the other variant into the bottom selector
     * container. Both get the same confirm text and indexed-confirm flag, and the bottom variant
     * also gets the pager view model and its builder.
     */
    open fun provideSelectorView(content: ViewGroup)
            : IMaterialSelectorView<IMaterialItem> {
        val selectorView = if (viewConfigure.enableTopSelector) {
            MediaSelectorSingleConfirmView(
                content.findViewById<View>(R.id.title_layout) as ViewGroup,
                lifecycleOwner, viewModel?.mediaSelectorViewModel,
                enableIndexedConfirm = viewConfigure.selectorViewConfigure.actualEnableIndexedConfirm,
                confirmText = with(viewConfigure.selectorViewConfigure) {
                    // confirmTextString wins; otherwise the resource from actualConfirmText is
                    // read through the root's context.
                    confirmTextString ?: root.context.resources.getString(actualConfirmText)
                })
        } else {
            val bottomView =
                content.findViewById<View>(R.id.selector_view_content) as ViewGroup
            MediaSelectorBottomView(
                bottomView,
                lifecycleOwner,
                viewModel?.mediaSelectorViewModel,
                viewModel?.mediaPagerViewModel,
                viewConfigure.selectorViewConfigure.actualEnableIndexedConfirm,
                with(viewConfigure.selectorViewConfigure) {
                    confirmTextString ?: root.context.resources.getString(actualConfirmText)
                },
                viewConfigure.selectorViewConfigure.viewConfigureBuilder
            )
        }
        return selectorView.apply { init() }
    }

    open fun provideTitleView(content: ViewGroup)
            : IMediaSelectTitleView {
        // showCloseView is read once here, so changing it after init() does not affect the title.
        val titleViewConfigure = viewConfigure.titleViewConfigure
        val titleLayout =
            content.findViewById<View>(R.id.title_content) as ViewGroup
        return MediaSelectTitleView(
            titleLayout, titleViewConfigure.showCloseView,
            titleViewConfigure.viewConfigureBuilder
        ).apply {
            init()
        }
    }

    /**
     * The transition targets the bottom sheet. A custom transitionProvider replaces the default
     * MediaViewTransition, and then the configured interpolators and durations are not used.
     */
    open fun provideTransitionView(content: ViewGroup): ITransitionView {
        return BaseTransitionView(
            content,
            transitionTarget = content.findViewById(R.id.media_design_bottom_sheet),
            transitionProvider = viewConfigure.transitionViewConfigure.transitionProvider
                ?: { viewToAnim ->
                    MediaViewTransition(
                        viewToAnim, true,
                        viewConfigure.transitionViewConfigure.startTransitionInterpolator,
                        viewConfigure.transitionViewConfigure.endTransitionInterpolator,
                        viewConfigure.transitionViewConfigure.startTransitionDuration,
                        viewConfigure.transitionViewConfigure.endTransitionDuration
                    )
                })
    }

    /**
     * Before init(), showing waits for init()'s callback, because transitionView exists only after
     * setup; later calls show it directly. In both paths enableTransition chooses between the
     * animated and the quiet show.
     */
    override fun show() {
        if (init.not()) {
            init {
                if (viewConfigure.enableTransition) {
                    transitionView.show()
                } else {
                    transitionView.showQuietly()
                }
            }
        } else {
            if (viewConfigure.enableTransition) {
                transitionView.show()
            } else {
                transitionView.showQuietly()
            }
        }
    }

    /**
     * Each handler forwards one value to a private method of the given view. JvmStatic also
     * exposes them as static methods to Java callers.
     */
    companion object {
        // The view's stream handlers (MaterialSelectViewConsumer kinds 0 to 9).
        @JvmStatic
        fun onTransitionStateChanged(view: MaterialSelectView, state: TransitionViewState) = view.onVisibleStateChanged(state)

        @JvmStatic
        fun onSelectorEvent(view: MaterialSelectView, event: SelectorEvent) = view.onSelectorEvent(event)

        @JvmStatic
        fun onSelectionListEvent(view: MaterialSelectView, event: SelectionListEvent<IMaterialItem>) {
            // Only MaterialClick events are forwarded; other selection-list events stop here.
            if (event is SelectionListEvent.MaterialClick) {
                view.onSelectionListItemClick(event)
            }
        }

        @JvmStatic
        fun onSelectionItemTouchEvent(view: MaterialSelectView, event: SelectionItemTouchEvent) = view.onSelectorItemTouch(event)

        @JvmStatic
        fun onDragCloseEvent(view: MaterialSelectView, event: IMediaSelectDragCloseView.Event) = view.onDragEvent(event)

        @JvmStatic
        fun onPairEvent(view: MaterialSelectView, page: Pair<IMediaSelectPagerView.Page<MaterialCategory>, Int>) =
            view.onMainPagerSelected(page)

        @JvmStatic
        fun onSelectAllEvent(view: MaterialSelectView, event: SelectAllEvent) = view.onSelectAllEvent(event)

        @JvmStatic
        fun onFlagChanged(view: MaterialSelectView, show: Boolean) = view.onFolderViewShowHideChanged(show)

        /**
         * The clicked flag is not passed on; every call goes to onFolderEntranceClicked.
         */
        @JvmStatic
        fun onSwitchChanged(view: MaterialSelectView, clicked: Boolean) = view.onFolderEntranceClicked()

        @JvmStatic
        fun onSignalReceived(view: MaterialSelectView, signal: Unit) = view.onCloseClicked()

        /**
         * Each category becomes a page titled with its name, and defaultSelectTab is passed again
         * on every update.
         */
        @JvmStatic
        fun onListChanged(view: MaterialSelectView, categories: List<MaterialCategory>) {
            view.mainPager.updatePages(
                categories.map { IMediaSelectPagerView.Page(it, it.name) },
                view.viewConfigure.defaultSelectTab
            )
        }

        @JvmStatic
        fun onPairChanged(view: MaterialSelectView, folder: Pair<IFolderItem, Int?>) {
            // A null index becomes 0; for example, (folder, null) reaches onFolderSelected as
            // (folder, 0).
            view.onFolderSelected(folder.first to (folder.second ?: 0))
        }
    }
}
