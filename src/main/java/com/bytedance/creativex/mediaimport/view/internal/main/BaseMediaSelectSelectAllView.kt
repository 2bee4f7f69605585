/*
 * Drives a toggle button that either selects all media or clears the selection. After
 * construction, init() must be called once: it looks up the button and its text view in root,
 * attaches the click handler, and registers observers on the view model's supported and available
 * changes and on the lifecycle. Clicks launch the view model's selectAll() or cancelAll() flow in
 * a main-thread coroutine scope, which is cancelled when the lifecycle owner is destroyed.
 * ViewConfigure holds the resource ids for both appearances and a trigger that cancels a running
 * select-all.
 */
package com.bytedance.creativex.mediaimport.view.internal.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectAllViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectSelectAllView
import com.bytedance.creativex.mediaimport.view.internal.SelectAllEvent
import com.bytedance.creativex.visibleOrGone
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * CoroutineScope is delegated to MainScope(), so every launch here runs on the main dispatcher
 * under one supervisor job that onDestroy cancels.
 */
abstract class BaseMediaSelectSelectAllView<DATA, FOLDER>(
    private val lifecycleOwner: LifecycleOwner,
    val root: ViewGroup,
    val selectAllViewModel: IMediaSelectAllViewModel?,
    viewConfigureBuilder: (ViewConfigure.() -> Unit)? = null
) : IMediaSelectSelectAllView, LifecycleObserver, CoroutineScope by MainScope() {

    /**
     * This default lookup uses the same id as provideSelectAllTextView, so by default the
     * clickable view and the text view are one widget; overriding either lets them differ.
     */
    open fun provideSelectAllView(content: ViewGroup): View =
        content.findViewById<View>(R.id.btn_select_all)

    open fun provideSelectAllTextView(content: ViewGroup): TextView =
        content.findViewById<TextView>(R.id.btn_select_all)

    /**
     * Switches the background, text color and text between the select-all set (true) and the
     * clear-all set (false) from viewConfigure. Color ids are resolved through root's context, so
     * they must be color resources.
     */
    open fun updateSelectAllTextView(isSelectAllAvailable: Boolean) {
        selectAllTextView.setBackgroundResource(
            if (isSelectAllAvailable)
                viewConfigure.selectAllBackgroundRes
            else viewConfigure.clearAllBackgroundRes
        )
        selectAllTextView.setTextColor(
            root.context.getColor(
                if (isSelectAllAvailable)
                    viewConfigure.selectAllTextColorRes
                else viewConfigure.clearAllTextColorRes
            )
        )
        selectAllTextView.setText(
            if (isSelectAllAvailable)
                viewConfigure.selectAllTextRes
            else viewConfigure.clearAllTextRes
        )
    }

    /**
     * Without a view model this returns Observable.empty(), which completes at once with no
     * events.
     */
    override fun observeSelectAllEvent(): Observable<SelectAllEvent> =
        selectAllViewModel?.observeSelectAllEvent() ?: Observable.empty()

    /**
     * Order matters: the text view must be assigned before updateSelectAllTextView runs, and
     * observers are registered last, once both lateinit views exist.
     */
    open fun init() {
        initSelectAllView()
        initSelectAllTextView()
        initObserver()
    }

    private fun initSelectAllView() {
        selectAllView = provideSelectAllView(root).apply {
            // The click goes through the companion's onSelectAllClick, which reads
            // isSelectAllAvailable at click time to choose between selecting and clearing.
            setOnClickListener { onSelectAllClick(this@BaseMediaSelectSelectAllView, it) }
        }
    }

    private fun initSelectAllTextView() {
        selectAllTextView = provideSelectAllTextView(root)
        // Starts in the select-all appearance, matching the initial true value of
        // isSelectAllAvailable.
        updateSelectAllTextView(true)
    }

    private fun initObserver() {
        selectAllViewModel?.selectAllSupportedChanged?.observe(lifecycleOwner, SelectAllObserver(this, 0))
        selectAllViewModel?.selectAllAvailableChanged?.observe(lifecycleOwner, SelectAllObserver(this, 1))
        // Registering this object is what lets onDestroy run on ON_DESTROY and cancel the scope.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun handleClearSelectClick() {
        // Unlike select-all, the clear job is not kept, so neither the click guard nor
        // cancelSelectAllTrigger reaches it.
        selectAllViewModel?.cancelAll()?.let {
            launch { it.collect() }
        }
    }

    private fun handleSelectAllClick() {
        // Ignore clicks while a select-all run is still in progress.
        currentSelectAllJob?.run {
            if (isActive) {
                return
            }
        }
        // With no view model, or when selectAll() returns null, the job becomes null and the next
        // click is not blocked. Example: click A launches job J; click B while J is active returns
        // early; after J completes, click C launches a new job.
        currentSelectAllJob = selectAllViewModel?.selectAll()?.let {
            launch { it.collect() }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling the scope also cancels every running select-all or clear collection.
        cancel()
    }

    /**
     * Created before the init block applies viewConfigureBuilder, so the builder can overwrite any
     * default. The trigger lambda reads currentSelectAllJob when it is called, not when it is
     * created.
     */
    val viewConfigure = ViewConfigure {
        currentSelectAllJob?.cancel()
    }
    /**
     * Changed only by handleSelectAllAvailableChange; on click it decides between select-all and
     * clear.
     */
    private var isSelectAllAvailable = true
    private var currentSelectAllJob: Job? = null
    lateinit var selectAllView: View
    lateinit var selectAllTextView: TextView

    init {
        viewConfigureBuilder?.invoke(viewConfigure)
    }

    /**
     * Every field is mutable and has a default, except cancelSelectAllTrigger, which the outer
     * class supplies.
     */
    open class ViewConfigure(
        var selectAllTextColorRes: Int = com.bytedance.cukaie.runtime.R.color.tools_tPrimary2_dark,
        var clearAllTextColorRes: Int = com.bytedance.cukaie.runtime.R.color.tools_white,
        var selectAllTextRes: Int = R.string.tools_media_select_all,
        var clearAllTextRes: Int = R.string.tools_media_clear_all,
        var selectAllBackgroundRes: Int = R.drawable.tools_media_import_bg_select_all_select,
        var clearAllBackgroundRes: Int = R.drawable.tools_media_import_bg_select_all_cancel,
        var cancelSelectAllTrigger: () -> Unit)

    companion object {
        @JvmStatic
        fun onSelectAllClick(view: BaseMediaSelectSelectAllView<*, *>, clickedView: View) {
            with(view) {
                if (isSelectAllAvailable) {
                    handleSelectAllClick()
                } else {
                    handleClearSelectClick()
                }
            }
        }

        @JvmStatic
        fun handleSelectAllSupportedChange(view: BaseMediaSelectSelectAllView<*, *>, supported: Boolean) {
            // Requires init() to have run, since selectAllView is lateinit.
            view.selectAllView.visibleOrGone = supported
        }

        @JvmStatic
        fun handleSelectAllAvailableChange(view: BaseMediaSelectSelectAllView<*, *>, available: Boolean) {
            // The flag is stored before the appearance update, so any click after this change
            // follows the new mode.
            view.isSelectAllAvailable = available
            view.updateSelectAllTextView(available)
        }
    }
}
