/*
 * Base for one preview page that builds its views, checks that the item's media exists and passes
 * every validator, and turns gestures into events. init() must run first to build the content view
 * and find the gesture layout and the missing-file view inside it. showPreview then stores the
 * data, runs the checks, plays the appear animation if this page is selected, and adds an attach
 * listener. Attaching subscribes to the pager view model's LiveData and the lifecycle, and
 * detaching calls destroy(), which disposes subscriptions, runs registered callbacks and removes
 * those observers. Gesture, monitor and missing-file events reach callers through subjects exposed
 * as observables.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base

import io.reactivex.Observable
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.api.IPreviewExitAction
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.util.isMediaExists
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.mediaimport.widget.gesture.CropCenterListItemScaleType
import com.bytedance.creativex.mediaimport.widget.gesture.ListItemScaleType
import com.bytedance.creativex.mediaimport.widget.gesture.ScaleGestureLayout
import com.bytedance.creativex.mediaimport.widget.gesture.ViewRectCallback
import com.bytedance.creativex.mediaimport.widget.gesture.configuration.AppearOrDisappearAnimationConfiguration
import com.bytedance.creativex.mediaimport.widget.gesture.scale.ScaleGestureLayoutListener
import com.bytedance.creativex.visibleOrGone
import com.ss.android.ugc.aweme.shortvideo.widget.animation.CubicBezierInterpolator
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 预览单条图片，视频，gif等
 */
abstract class BasePreviewPageView<DATA>(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val pagerViewModel: IPreviewPagerViewModel<DATA>? = null,
    private val root: ViewGroup? = null,
    private val attachToRoot: Boolean = false,
    val transViewProvider: ((Boolean, DATA) -> Pair<View?, Boolean>?)? = null,
    private val validators: List<IPreviewValidator<DATA>> = emptyList()
) : IPreviewPageView<DATA>, IPreviewExitAction, IMaterialPropertyGetter<DATA> {

    /**
     * contentView is lateinit, so calling this before init() throws
     * UninitializedPropertyAccessException.
     */
    override fun getContentView(): View = contentView
    lateinit var contentView: ViewGroup

    // gesture
    lateinit var gestureLayout: ScaleGestureLayout

    // preview not exist
    var previewNotExistView: View? = null

    /**
     * Set by showPreview and null until then, in which case tryShowPreview returns false.
     */
    var data: DATA? = null

    /**
     * A PublishSubject only delivers to current subscribers, so a missing-file event sent before
     * anyone subscribes is not replayed.
     */
    private val fileNotExistSubject: PublishSubject<DATA> = PublishSubject.create()
    val gestureEventSubject: PublishSubject<IPreviewPageView.GestureEvent> =
        PublishSubject.create()
    val monitorEventSubject: PublishSubject<Any> = PublishSubject.create()


    /*--------------------------Lifecycle Scope--------------------------*/
    /**
     * 这里向外暴露的lifecycle scope是在contentView attach 到window 成为
     * window token 的dependence view之后生效。
     */
    private val disposable = CompositeDisposable()
    /**
     * Filled by doOnDestroy, run in insertion order by destroy, then cleared so a later destroy
     * does not run them again.
     */
    private val doOnDestroyActions = ArrayList<() -> Unit>()

    private fun initContentView() {
        contentView = provideContentView(root)
    }

    /**
     * When attachToRoot is true, inflate returns root itself rather than the inflated layout, so
     * the cast and contentView then refer to root.
     */
    open fun provideContentView(root: ViewGroup?): ViewGroup {
        return LayoutInflater.from(context).inflate(
            R.layout.tools_media_import_preview_image_root_view,
            root,
            attachToRoot
        ) as ViewGroup
    }

    // gesture
    private fun initGestureLayout() {
        // provideEnableScale is read once here, so overriding its result later has no effect until
        // init runs again.
        gestureLayout = provideGestureLayout(contentView).also {
            it.enableScale(provideEnableScale())
        }
    }

    open fun provideEnableScale(): Boolean = true

    open fun provideGestureLayout(content: ViewGroup): ScaleGestureLayout {
        return content.findViewById(R.id.gesture_layout)
    }

    // preview not exist
    private fun initPreviewNotExistView() {
        previewNotExistView = providePreviewNotExistView(contentView)
    }

    /**
     * This view is shown by onPreviewFileNotExist and hidden by onPreviewFileIsValid.
     */
    open fun providePreviewNotExistView(content: ViewGroup): View {
        return content.findViewById(R.id.iv_deleted)
    }

    // init view
    private fun initView() {
        // Order matters: the gesture layout and the missing-file view are looked up inside
        // contentView, so it must be built first.
        initContentView()
        initGestureLayout()
        initPreviewNotExistView()
    }

    private fun observeViewModelAndAddListeners() {
        /**
         * 这里监听View的show和hide，View Attach上Window的时候才添加观察者，View从Window上移除的时候
         * 移除观察者，杜绝了在vm 层面的泄露。
         */
        contentView.addOnAttachStateChangeListener(attachListener)
    }

    open fun showPreview(data: DATA) {
        this.data = data
        // The result is not used here, so the appear animation is tried whether or not the checks
        // pass.
        tryShowPreview()
        animateOnFirstPageShow()
        observeViewModelAndAddListeners()
    }

    /**
     * Existence is checked first, then validators in list order; the first one that fails calls
     * onPreviewFileNotSupport and stops the loop, and only when all pass is onPreviewFileIsValid
     * called and true returned.
     */
    fun tryShowPreview(): Boolean {
        val data = this.data ?: return false
        val path = getPath(data)
        val uri = getUri(data)
        if (!isMediaExists(path, uri)) {
            onPreviewFileNotExist(data)
            return false
        }
        if (validators.isNotEmpty()) {
            validators.forEach {
                if (!it.checkValid(data)) {
                    onPreviewFileNotSupport(data, uri)
                    return false
                }
            }
        }
        onPreviewFileIsValid(data, uri)
        return true
    }

    /**
     * A fresh listener is built on every call; the content size comes from getWidth and getHeight
     * of the property getter.
     */
    open fun updateGestureLayout(data: DATA) {
        gestureLayout.run {
            val listener = provideGestureCallback()
            setVideoSize(getWidth(data), getHeight(data))
            setZoomListener(listener)
        }
    }

    /**
     * Each gesture callback becomes one GestureEvent; the alpha percent is passed on, while the
     * scale factor is dropped.
     */
    open fun provideGestureCallback(): ScaleGestureLayoutListener {
        return object : ScaleGestureLayoutListener {
            override fun onAlphaPercent(alphaPercent: Float) {
                gestureEventSubject.onNext(IPreviewPageView.GestureEvent.AlphaChange(alphaPercent))
            }

            override fun onClick() {
                gestureEventSubject.onNext(IPreviewPageView.GestureEvent.SingleClick)
            }

            override fun onExit() {
                gestureEventSubject.onNext(IPreviewPageView.GestureEvent.Close)
            }

            override fun onScaleBegin() {
                gestureEventSubject.onNext(IPreviewPageView.GestureEvent.ScaleBegin)
            }

            override fun onScaleEnd(scaleFactor: Float) {
                gestureEventSubject.onNext(IPreviewPageView.GestureEvent.ScaleEnd)
            }
        }
    }

    /**
     * View attach到window时注册观察者，detach时销毁。
     */
    private val attachListener = object : View.OnAttachStateChangeListener {
        // Observing with lifecycleOwner also stops LiveData delivery once the owner is destroyed.
        override fun onViewAttachedToWindow(v: View) {
            pagerViewModel?.pageStateIdle?.observe(lifecycleOwner, pageStateIdleObserver)
            pagerViewModel?.selectedPage?.observe(lifecycleOwner, pageSelectObserver)
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        }

        // After this destroy, the CompositeDisposable is disposed, so any subscription added later
        // through the companion helpers is disposed at once, even if the view attaches again.
        override fun onViewDetachedFromWindow(v: View) {
            destroy()
        }
    }

    /**
     * Disposes event subscriptions first, then runs the callbacks, then removes the observers that
     * were added on attach.
     */
    override fun destroy() {
        disposable.dispose()
        doOnDestroyActions.forEach { it() }
        doOnDestroyActions.clear()
        // 只有在当前View attach之后pagerViewModel上才有监听。
        pagerViewModel?.pageStateIdle?.removeObserver(pageStateIdleObserver)
        pagerViewModel?.selectedPage?.removeObserver(pageSelectObserver)
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }

    override fun doOnDestroy(block: () -> Unit) {
        doOnDestroyActions.add(block)
    }

    /**
     * hide() keeps callers from casting back to the subject and emitting into it; doOnSubscribe
     * hands each new subscription to a PageEventConsumer bound to this view.
     */
    override fun observeGestureEvent(): Observable<IPreviewPageView.GestureEvent> {
        return gestureEventSubject.hide().doOnSubscribe(PageEventConsumer(this, 1))
    }

    override fun observeMonitorEvent(): Observable<Any> {
        return monitorEventSubject.hide().doOnSubscribe(PageEventConsumer(this, 2))
    }

    override fun observePreviewFileNotExist(): Observable<DATA> {
        return fileNotExistSubject.hide().doOnSubscribe(PageEventConsumer(this, 0))
    }

    /**
     * Empty by default; it is added to the lifecycle on attach and removed in destroy, so a
     * subclass can put its own observer here.
     */
    open var lifecycleObserver: LifecycleObserver = object : LifecycleObserver {

    }

    //  init
    open fun init() {
        initView()
    }

    // 变化引起的

    open fun handlePageSelect(selectedData: DATA) {}

    /**
     * Only when the pager settles does a page that is not selected reset its gesture layout; for
     * example, if page A is zoomed and the user swipes to B, A resets on idle while B keeps its
     * state.
     */
    open fun handlePageStateIdle(pageStateIdle: Boolean) {
        if (!pageStateIdle) return
        if (!isCurrentPage()) {
            gestureLayout.reset()
        }
    }

    /**
     * Kept in fields so destroy can pass the same instances to removeObserver that were given to
     * observe.
     */
    private val pageStateIdleObserver = PageStateObserver(this, 0)

    private val pageSelectObserver = PageStateObserver(this, 1)

    private fun getSelectedPage(): Pair<DATA, Int?>? {
        return pagerViewModel?.selectedPage?.value
    }

    /**
     * Compares by identity, so an equal but distinct item does not count; with no selection and
     * null data, null === null makes this true.
     */
    fun isCurrentPage(): Boolean = getSelectedPage()?.first === data

    open fun onPreviewFileIsValid(data: DATA, uri: Uri) {
        previewNotExistView?.visibleOrGone = false
    }

    /**
     * If DATA is nullable and data is null, nothing is emitted, but the missing-file view is still
     * shown.
     */
    open fun onPreviewFileNotExist(data: DATA) {
        data?.let { fileNotExistSubject.onNext(it) }
        previewNotExistView?.visibleOrGone = true
    }

    open fun onPreviewFileNotSupport(data: DATA, uri: Uri) {

    }

    // 对外接口

    override fun onExit(actualExit: () -> Unit): Boolean {
        // Returns true only when this page is selected and the provider gives a non-null view;
        // actualExit is then handed to the disappear animation, and false leaves exiting to the
        // caller.
        if (isCurrentPage()) {
            val animData = getSelectedPageData()?.let { transViewProvider?.invoke(false, it) }
            // The elvis return leaves onExit with false when there is no transViewProvider, no
            // selection or a null result.
            val finalAnimaView = (animData ?: return false).first
            if (finalAnimaView != null) {
                val viewHolder = object : ViewRectCallback() {
                    override fun captureView(data: Any?): View = finalAnimaView
                }
                gestureLayout.animateDisappear(
                    viewHolder.getImageViewRect(null),
                    viewHolder.getImageViewVisibleRect(null),
                    viewHolder.getRoundRectRadius(null),
                    viewHolder.getMaskInsetPixel(null),
                    provideListItemScaleType(),
                    provideAnimationConfiguration(),
                    actualExit
                )
                return true
            }
        }
        return false
    }

    /**
     * The provider is asked with true here and false on exit; appearing also needs the second
     * value to be true, which exit ignores.
     */
    fun animateOnFirstPageShow() {
        if (isCurrentPage()) {
            val animParam = getSelectedPageData()?.let { transViewProvider?.invoke(true, it) }

            val animView = animParam?.first
            val doAnim = animParam?.second
            if (doAnim != true || animView == null) return

            val viewHolder = object : ViewRectCallback() {
                override fun captureView(data: Any?): View = animView
            }
            gestureLayout.animateAppear(
                viewHolder.getImageViewRect(null),
                viewHolder.getImageViewVisibleRect(null),
                viewHolder.getRoundRectRadius(null),
                viewHolder.getMaskInsetPixel(null),
                provideListItemScaleType(),
                provideAnimationConfiguration()
            )
        }
    }

    open fun provideListItemScaleType(): ListItemScaleType = CropCenterListItemScaleType()

    /**
     * Each of the four animated parts gets 220 ms and its own interpolator built from
     * previewBezierParam, read at call time, so reassigning it changes later configurations.
     */
    open fun provideAnimationConfiguration(): AppearOrDisappearAnimationConfiguration {
        return AppearOrDisappearAnimationConfiguration().apply {
            setTranslationDuration(220L)
            setScaleDuration(220L)
            setClipDuration(220L)
            setAlphaDuration(220L)
            previewBezierParam.let {
                setTranslationInterpolator(CubicBezierInterpolator(it.first, it.second))
                setScaleInterpolator(CubicBezierInterpolator(it.first, it.second))
                setClipInterpolator(CubicBezierInterpolator(it.first, it.second))
                setAlphaInterpolator(CubicBezierInterpolator(it.first, it.second))
            }
        }
    }

    fun getSelectedPageData(): DATA? = getSelectedPage()?.first

    /**
     * Falls back to 0 when nothing is selected or the index is null.
     */
    fun getSelectedPageIndex(): Int = getSelectedPage()?.second ?: 0

    companion object {
        @JvmStatic
        fun onPageStateIdleChanged(view: BasePreviewPageView<*>, pageStateIdle: Boolean?) {
            // A null idle state is ignored and does not reach handlePageStateIdle.
            view.handlePageStateIdle(pageStateIdle ?: return)
        }

        @JvmStatic
        fun <DATA> handlePagePairChanged(view: BasePreviewPageView<DATA>, page: Pair<DATA, Int>?) {
            view.handlePageSelect((page ?: return).first)
        }

        // The subscriptions of the three event streams go into the view's disposable, so destroy() ends them.
        @JvmStatic
        fun addFileNotExistDisposable(view: BasePreviewPageView<*>, subscription: Disposable) {
            view.disposable.add(subscription)
        }

        @JvmStatic
        fun handlePageEvent(view: BasePreviewPageView<*>, subscription: Disposable) {
            view.disposable.add(subscription)
        }

        @JvmStatic
        fun handlePageEventResult(view: BasePreviewPageView<*>, subscription: Disposable) {
            view.disposable.add(subscription)
        }
    }
}
