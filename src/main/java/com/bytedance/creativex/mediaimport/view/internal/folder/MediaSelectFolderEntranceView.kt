/*
 * Drives the entrance bar that opens and closes the folder list. init() builds everything once: it
 * inflates the bar, adds it to root, applies ViewConfigure to the text and arrow, and wraps the
 * folder list in a transition view that starts hidden. A tap goes through onEntranceClick, which
 * first emits the pre-toggle visibility on the click stream and then flips folderVisible. That
 * setter shows or hides the transition and rotates the arrow. The transition's own show/hide
 * events are relayed to observeShowHide subscribers. folderVisible writes and updateEntranceText
 * use lateinit views, so they need init() first.
 */
package com.bytedance.creativex.mediaimport.view.internal.folder

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectFolderEntranceView
import com.bytedance.creativex.mediaimport.view.internal.main.MediaViewTransition
import com.ss.android.ugc.tools.view.base.BaseTransitionView
import com.ss.android.ugc.tools.view.base.ITransitionView
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

open class MediaSelectFolderEntranceView(
    private val root: ViewGroup, // root
    private val folderListContentView: View, // list target view
    private val enableFolderList: Boolean = true,
    viewConfigureBuilder: (ViewConfigure.() -> Unit)? = null
) : IMediaSelectFolderEntranceView {
    /**
     * A value of 0 for the color or arrow resource means "keep the layout default". A non-null
     * stickyEntranceText pins the label so updateEntranceText cannot change it.
     */
    open class ViewConfigure(
        var stickyEntranceText: String? = null,
        var entranceTextViewColor: Int = 0,
        var arrowDrawableRes: Int = 0
    )

    /**
     * Both subjects are exposed through hide(), so observers can only subscribe and cannot push
     * values.
     */
    private val showHideSubject = PublishSubject.create<Boolean>()
    private val clickSubject = PublishSubject.create<Boolean>()
    private lateinit var entranceTextView: TextView
    private var arrowView: View? = null
    val viewConfigure = ViewConfigure()
    /**
     * Lets the folderVisible getter return false before init() without touching the uninitialized
     * transitionView.
     */
    private var init = false

    private lateinit var transitionView: ITransitionView

    private val disposable = CompositeDisposable()

    private lateinit var contentView: ViewGroup

    /**
     * Runs during construction, so init() later reads the caller's settings.
     */
    init {
        viewConfigureBuilder?.invoke(viewConfigure)
    }

    /**
     * Does nothing when the folder list is disabled. The emitted value is the state before the
     * toggle: with the list hidden, false is emitted and then the list is shown. This is reachable
     * only after init(), because the click listener is attached there.
     */
    private fun onEntranceClick() {
        if (!enableFolderList) {
            return
        }
        val visible = init && folderVisible
        clickSubject.onNext(visible)
        folderVisible = !visible
    }

    override fun observeClick(): Observable<Boolean> {
        return clickSubject.hide()
    }

    override fun observeShowHide(): Observable<Boolean> {
        return showHideSubject.hide()
    }

    private fun onShowHideChanged(showHide: Boolean) {
        showHideSubject.onNext(showHide)
    }

    override var folderVisible: Boolean
        get() {
            return init && transitionView.showing
        }
        set(value) {
            if (value) {
                transitionView.show()
            } else {
                transitionView.hide()
            }
            // Rotates the arrow to 180 degrees when opening and back to 0 when closing, over 300
            // ms.
            animateArrowView(value)
        }

    open fun animateArrowView(targetVisibility: Boolean) {
        val arrow = arrowView ?: return
        val rotation = if (targetVisibility) 180f else 0f
        arrow.animate().rotation(rotation)
            .setDuration(300)
            .start()
    }

    override fun updateEntranceText(text: String) {
        if (viewConfigure.stickyEntranceText == null) {
            entranceTextView.text = text
        }
    }

    /**
     * Idempotent: repeated calls return early, so views are never added to root twice.
     */
    open fun init() {
        if (init) {
            return
        }
        initTransitionOnFirstShow()
        init = true
    }

    /**
     * Order matters: the content view must exist before the text, arrow and transition views are
     * looked up from it.
     */
    private fun initTransitionOnFirstShow() {
        initContentView() // init content view
        initTitleTextView(contentView)
        initArrowView(contentView)
        initTransitionView(contentView)
        transitionView.hideQuietly()
    }

    private fun initContentView() {
        contentView = provideContentView(root)
        // Routes the tap through the static companion helper, passing this entrance view instance.
        contentView.setOnClickListener { onEntranceClick(this, it) }
        root.addView(contentView)
    }

    private fun initTitleTextView(contentView: ViewGroup) {
        entranceTextView = provideEntranceTextView(contentView)
        if (viewConfigure.stickyEntranceText != null) {
            entranceTextView.text = viewConfigure.stickyEntranceText
        }
        if (viewConfigure.entranceTextViewColor != 0) {
            // The value is resolved with getColor, so it must be a color resource id, not an ARGB
            // color.
            entranceTextView.setTextColor(entranceTextView.context.getColor(viewConfigure.entranceTextViewColor))
        }
    }

    private fun initArrowView(contentView: ViewGroup) {
        // The arrow is optional. When present, it is hidden if the folder list is disabled.
        arrowView = provideEntranceArrowView(contentView)?.also {
            if (!enableFolderList) {
                it.isVisible = false
            }
            if (viewConfigure.arrowDrawableRes != 0) {
                it.setImageResource(viewConfigure.arrowDrawableRes)
            }
        }
    }

    private fun initTransitionView(contentView: ViewGroup) {
        transitionView = provideTransitionView(contentView)
        // Relays every transition show/hide event to observeShowHide. Errors go to
        // ONLY_DEBUG_ERROR_CONSUMER, and the subscription is kept in disposable.
        val subscription = transitionView.observeShowHide()
            .subscribe({ onShowHideChanged(it) }, ONLY_DEBUG_ERROR_CONSUMER)
        disposable.add(subscription)
    }

    open fun provideContentView(root: ViewGroup): ViewGroup {
        return root.getLayoutInflater().inflate(
            R.layout.tools_media_import_folder_entrance_view, root, false
        ) as ViewGroup
    }

    open fun provideEntranceTextView(contentView: ViewGroup): TextView {
        return contentView.findViewById(R.id.tv_folder_entrance)
    }

    open fun provideEntranceArrowView(content: ViewGroup): ImageView? {
        return content.findViewById(R.id.iv_entrance_arrow)
    }

    /**
     * The folder list view is both the target and the transition target, animated with 300 ms
     * accelerate-decelerate transitions that match the arrow's 300 ms rotation.
     */
    open fun provideTransitionView(content: ViewGroup): ITransitionView {
        return BaseTransitionView(
            target = folderListContentView,
            transitionTarget = folderListContentView,
            transitionProvider = {
                MediaViewTransition(
                    it,
                    startTransitionInterpolator = AccelerateDecelerateInterpolator(),
                    endTransitionInterpolator = AccelerateDecelerateInterpolator(),
                    startTransitionDuration = 300,
                    endTransitionDuration = 300
                )
            }
        )
    }

    companion object {
        @JvmStatic
        fun onEntranceClick(view: MediaSelectFolderEntranceView, clickedView: View) = view.onEntranceClick()
    }
}
