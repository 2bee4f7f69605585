/*
 * Drives the preview page's bottom toolbar: text editing, clip, replace, back and template
 * switching. initView must run first, because it binds the lateinit views and only afterwards
 * registers the LiveData observers that use them. The observers read player and selection state
 * from the view models and then enable, disable, show or hide toolbar views. The click handlers
 * read the currently selected media item and post it, or a Unit signal, to PreviewRootViewModel
 * for the rest of the page to act on.
 */
package com.talnenor.ui.cut.preview.helper

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.talnenor.ui.R
import com.talnenor.ui.customview.setGlobalDebounceOnClickListener
import com.talnenor.ui.cut.preview.viewmodel.PreviewPlayerViewModel
import com.talnenor.ui.cut.preview.viewmodel.PreviewRootViewModel
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.utils.disable
import com.talnenor.ui.utils.enable
import com.talnenor.ui.utils.gone
import com.talnenor.ui.utils.hide
import com.talnenor.ui.utils.show
import com.ss.android.ugc.cut_log.LogUtil
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster

/**
 *  预览页: 底部工具栏布局管理
 */
internal class PreviewBottomViewHelper(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner,
    private val talneNorPlayerShareViewModel: TalneNorPlayerShareViewModel
) : IPreviewHelper {

    /**
     * These views are bound only in initView, so touching any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editTextIconView: ImageView
    private lateinit var editTextView: TextView
    private lateinit var editTextLayout: ConstraintLayout

    private lateinit var editClipIconView: ImageView
    private lateinit var editClipView: TextView
    private lateinit var editClipLayout: ConstraintLayout

    private lateinit var slotEditLayout: ConstraintLayout
    private lateinit var selectSlotTipView: TextView
    private lateinit var editLayoutBackIv: ImageView
    private lateinit var editReplaceLayout: ConstraintLayout
    private lateinit var replaceTemplateLayout: ConstraintLayout

    /**
     * Both view models are resolved lazily, on first use inside initView or its observers.
     */
    private val previewRootViewModel by lazy { PreviewRootViewModel.get(activity) }
    private val previewPlayerViewModel by lazy { PreviewPlayerViewModel.get(activity) }

    private fun initObserver() {
        // Only a true emission updates the text entry and installs its click listener; a false
        // emission leaves the entry as it was.
        previewPlayerViewModel.playerPrepared.observe(owner) { prepared ->
            if (prepared) {
                val player = talneNorPlayerShareViewModel.optTalneNorPlayer()
                // 存在可变文本项即代表可编辑
                val textItems = player?.getTextItems()
                    ?.filter { it.mutable }
                // A missing player (null) is treated the same as having no mutable text items, so
                // the entry gets the disabled icon.
                if (!textItems.isNullOrEmpty()) {
                    editTextIconView.setImageDrawable(activity.resources.getDrawable(R.drawable.mt_edit_text))
                    editTextView.enable()
                } else {
                    editTextIconView.setImageDrawable(activity.resources.getDrawable(R.drawable.mt_un_edit_text))
                    editTextView.disable()
                }
                // 如果不存在文学列表，也是可以点击使用，只是之后会显示无可编辑文字的提示
                editTextLayout.setGlobalDebounceOnClickListener {
                    // A click is ignored while playerErred has no value yet, and it does nothing
                    // unless that value is 0.
                    val playerState = previewPlayerViewModel.playerErred.value ?: return@setGlobalDebounceOnClickListener
                    if (playerState == 0) {
                        // The mutable text items are read again at click time instead of reusing
                        // the list from the prepare step.
                        val textInfoList = talneNorPlayerShareViewModel.optTalneNorPlayer()?.getTextItems()
                            ?.filter { it.mutable }
                        if (!textInfoList.isNullOrEmpty()) {
                            // The payload comes from getTextItems(true), while the check above
                            // uses the plain call. The edit layout is still signalled even if this
                            // returns null.
                            talneNorPlayerShareViewModel.optTalneNorPlayer()?.getTextItems(true)?.let { updateTextInfoList ->
                                previewRootViewModel.textEditDataUpdated.postValue(updateTextInfoList)
                            }
                            previewRootViewModel.textEditLayoutShowed.postValue(Unit)
                        } else {
                            val toastStr = activity.resources.getString(R.string.talnenor_edit_tip_text_no_editable)
                            EOToaster.show(AppSingleton.instance, toastStr)
                        }
                    }
                }
            }
        }

        // The emitted value is ignored, and the current selection decides the state. For example,
        // a photo with isAlignCanvas true disables all three clip views, while a video, a photo
        // without that flag, or no selection enables them.
        previewRootViewModel.slotEditableUpdated.observe(owner) {
            val mediaItem = previewRootViewModel.selectMediaItem.value
            if (mediaItem != null && mediaItem.type == "photo" && mediaItem.isAlignCanvas) {
                editClipIconView.disable()
                editClipView.disable()
                editClipLayout.disable()
            } else {
                editClipIconView.enable()
                editClipView.enable()
                editClipLayout.enable()
            }
        }

        // The slot edit panel and the selection tip are always toggled opposite each other.
        previewRootViewModel.bottomEditLayoutShowed.observe(owner) { showed ->
            if (showed) {
                slotEditLayout.show()
                selectSlotTipView.hide()
            } else {
                slotEditLayout.gone()
                selectSlotTipView.show()
            }
        }
    }

    override fun initView(rootView: ViewGroup) {
        editTextIconView = rootView.findViewById(R.id.editTextIconView)
        editTextView = rootView.findViewById(R.id.editTextView)
        editTextLayout = rootView.findViewById(R.id.editTextLayout)

        editClipIconView = rootView.findViewById(R.id.editClipIconView)
        editClipView = rootView.findViewById(R.id.editClipView)

        slotEditLayout = rootView.findViewById(R.id.slotEditLayout)
        selectSlotTipView = rootView.findViewById(R.id.videoClickSlotTipView)

        // Clicking clip posts the selected item to clipConfirmed; with nothing selected, the click
        // does nothing.
        editClipLayout = rootView.findViewById<ConstraintLayout>(R.id.editClipLayout).apply {
            setGlobalDebounceOnClickListener {
                val mediaItem = previewRootViewModel.selectMediaItem.value
                if (mediaItem != null) {
                    previewRootViewModel.clipConfirmed.postValue(mediaItem)
                    LogKit.d(TAG, "editClipLayout selectMediaItem=$mediaItem")
                }
            }
        }

        editLayoutBackIv = rootView.findViewById<ImageView>(R.id.editLayoutBackIv).apply {
            setGlobalDebounceOnClickListener {
                // This mirrors the false branch of the bottomEditLayoutShowed observer locally,
                // without posting to the view model, so that LiveData keeps its last value.
                slotEditLayout.gone() // click bottom edit back, just hide slot layout.
                selectSlotTipView.show()
            }
        }

        editReplaceLayout = rootView.findViewById<ConstraintLayout>(R.id.editReplaceLayout).apply {
            setGlobalDebounceOnClickListener {
                val mediaItem = previewRootViewModel.selectMediaItem.value
                if (mediaItem != null) {
                    // The replace click works like the clip click, but it posts to
                    // replaceConfirmed and logs through LogUtil instead of LogKit.
                    previewRootViewModel.replaceConfirmed.postValue(mediaItem)
                    LogUtil.d(TAG, "editReplaceLayout selectMediaItem=$mediaItem")
                }
            }
        }

        replaceTemplateLayout = rootView.findViewById<ConstraintLayout>(R.id.editReplaceTemplateLayout).apply {
            // Visibility is set once here from switchTemplateEnabled and is not observed, so later
            // changes to it are not reflected.
            this.isVisible = previewRootViewModel.switchTemplateEnabled
            setGlobalDebounceOnClickListener {
                previewRootViewModel.switchTemplateLayoutShowed.postValue(Unit)
            }
        }
        // Observers are registered last, after every lateinit view they touch has been bound.
        initObserver()
    }

    companion object {
        const val TAG = "TalneNorPreviewBottomViewHelper"
    }
}
