/*
 * The bottom bar of the album preview screen shows a confirm button with the selected count, a
 * hint about how many items are selected, and an add view that changes the current item's
 * selection. init inflates the layout and attaches the click handlers. It reads the current
 * selection size once, then observes the selected-materials LiveData on the lifecycle owner. Every
 * count, the first and each later one, goes through the same two setters, so the confirm label,
 * its enabled state and the hint always reflect the latest list size. A confirm tap is sent to
 * subscribers through a subject and then to the base onConfirmClick.
 */
package com.volcengine.ck.album.view.preview

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewSelectorView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.SelectorEvent
import com.volcengine.effectone.editorui.sticker.text.DebounceOnClickListener
import com.volcengine.ck.album.R
import com.volcengine.effectone.singleton.AppSingleton
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class AlbumPreviewSelectorBottomView(
    private val root: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
    private val selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?,
    previewPagerViewModel: IPreviewPagerViewModel<IMaterialItem>? = null,
    enableIndexedSelect: Boolean = true,
    enableIndexedConfirm: Boolean = true,
    viewConfigureBuilder: ((BasePreviewSelectorView.ViewConfigure) -> Unit)? = null,
) : BasePreviewSelectorView<IMaterialItem>(
    root = root,
    lifecycleOwner = lifecycleOwner,
    selectorViewModel = selectorViewModel,
    selectorUpdater = selectorUpdater,
    previewPagerViewModel = previewPagerViewModel,
    enableIndexedSelect = enableIndexedSelect,
    enableIndexedConfirm = enableIndexedConfirm,
    confirmText = AppSingleton.instance.getString(R.string.eo_album_confirm),
    viewConfigureBuilder = viewConfigureBuilder
) {
    /**
     * Confirm events are pushed here; observeSelectorEvent hands out only the hide() view, so
     * outside code can subscribe but cannot emit.
     */
    private val selectorEventSubject = PublishSubject.create<SelectorEvent>()
    /**
     * Stays null until initView runs, and the setters use safe calls, so an earlier update does
     * nothing.
     */
    private var sizeHintTextView: TextView? = null
    private var selectLayout: View? = null

    /**
     * initView runs first so that the views exist before the observer can deliver its first value.
     */
    override fun init() {
        initView()
        initObserver()
    }

    override fun observeSelectorEvent(): Observable<SelectorEvent> {
        return selectorEventSubject.hide()
    }

    override fun provideContentView(root: ViewGroup): ViewGroup {
        // With attachToRoot set to true, inflate returns root itself with the layout added inside
        // it, so the cast holds and later lookups search the whole root.
        return root.getLayoutInflater().inflate(R.layout.album_import_preview_selector_view, root, true) as ViewGroup
    }

    override fun provideConfirmTextView(content: ViewGroup): TextView? {
        // This looks in the contentView field, not in the passed view, so contentView must be
        // assigned before this is called, as initView does.
        return contentView.findViewById(R.id.sure_view)
    }

    override fun updateIndexText(state: MaterialSelectedState, selectionIndex: Int) {
    }

    override fun updateTipText(state: MaterialSelectedState) {
    }

    override fun updateIndexBackground(state: MaterialSelectedState) {
    }

    override fun handlePreCheckResult(
        valid: Boolean,
        selectionIndex: Int,
        state: MaterialSelectedState,
        currentItem: IMaterialItem
    ) {
    }

    private fun initView() {
        contentView = provideContentView(root)
        confirmView = provideConfirmView(root)?.apply {
            setOnClickListener(object : DebounceOnClickListener(1100) {
                override fun doClick(v: View?) {
                    // Subscribers receive Confirm before the base class handles the click.
                    selectorEventSubject.onNext(SelectorEvent.Confirm)
                    onConfirmClick()
                }
            })
        }
        confirmTextView = provideConfirmTextView(root)
        sizeHintTextView = contentView.findViewById(R.id.size_hint_view)
        // Each tap on the add view goes through the static onBottomViewClick with this instance.
        selectLayout = contentView.findViewById<View>(R.id.add_view).apply {
            this.setOnClickListener { onBottomViewClick(this@AlbumPreviewSelectorBottomView, it) }
        }

        // If there is no view model or no value yet, the count is 0, so the bar starts with the
        // confirm button disabled and the hint hidden.
        val count = selectorViewModel?.selectedMaterials?.value?.size ?: 0
        setConfirmTextViewText(count)
        setSizeHintTextViewState(count)
    }

    private fun initObserver() {
        selectorViewModel?.selectedMaterials
            ?.observe(lifecycleOwner, Observer { list ->
                setConfirmTextViewText(list.size)
                setSizeHintTextViewState(list.size)
            })
    }

    @SuppressLint("SetTextI18n")
    private fun setConfirmTextViewText(count: Int) {
        // For example, a count of 0 shows the plain label and disables the button, while a count
        // of 3 shows the label followed by " (3)" and enables it.
        if (count == 0) {
            confirmTextView?.apply {
                text = context.getString(R.string.eo_album_confirm)
                isEnabled = false
            }
        } else {
            confirmTextView?.apply {
                text = context.getString(R.string.eo_album_confirm) + " (" + count + ")"
                isEnabled = true
            }
        }
    }

    private fun setSizeHintTextViewState(count: Int) {
        if (count == 0) {
            sizeHintTextView?.visibility = View.GONE
        } else {
            sizeHintTextView?.apply {
                visibility = View.VISIBLE
                val hintString = resources.getString(R.string.eo_album_tips_selectedCount)
                // The count is passed to the resource's format string as its decimal text.
                text = String.format(hintString, count.toString())
            }
        }
    }

    companion object {
        @JvmStatic
        fun onBottomViewClick(view: AlbumPreviewSelectorBottomView, clickedView: View) {
            // This asks the updater to change the select state of the item currently shown, and
            // does nothing if no updater was supplied.
            view.selectorUpdater?.changeCurrentSelectState()
        }
    }
}
