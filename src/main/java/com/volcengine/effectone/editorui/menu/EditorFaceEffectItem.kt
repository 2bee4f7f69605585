/*
 * Menu entry for face-effect stickers, gated on a 9:16 canvas in the same way as the video effect
 * item. On click it opens a sticker panel dialog that hides the menu tools and top area while
 * visible and restores them on dismiss. It then observes the sticker list so the panel's selection
 * reflects the face effect currently applied in the editor. Only one such observer is kept: each
 * click removes the previous one before registering a new one tied to owner. With any other aspect
 * ratio a toast is shown instead.
 */
package com.volcengine.effectone.editorui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.ratio.RatioViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.sticker.EOBaseStickerPanel
import com.volcengine.effectone.sticker.EOBaseStickerViewModel
import com.volcengine.effectone.widget.EOToaster

class EditorFaceEffectItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : AbsIMenuItem() {

    private val faceEffectViewModel: EOBaseStickerViewModel by lazy {
        EOBaseStickerViewModel.get(
            activity
        )
    }

    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(
            activity
        )
    }

    private val editorUIEventViewModel: EditorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(
            activity
        )
    }

    private val ratioViewModel: RatioViewModel by lazy {
        RatioViewModel.get(activity)
    }

    /**
     * Keeps the last registered sticker-list observer so the next click can detach it; without
     * this, every click would stack another observer on the same list.
     */
    private var stickerListObserver: Observer<Any?>? = null

    override val name = activity.resources.getString(R.string.eo_previeweditor_effectsticker)

    override fun provideIcon() = R.drawable.eo_previeweditor_effectsticker

    override fun click() {
        val isTabRatio916 =
            (editorRootViewModel.editorManager.canvasApi?.canvasAspectRatio ?: 0f) == CanvasAspectRatio.RATIO_9_16.ratio
        if (isTabRatio916) {
            // A new panel instance is created on every click and shown under a fixed tag through
            // the activity's fragment manager.
            EOBaseStickerPanel().apply {
                visibilityListener = object : EOVisibilityListener {
                    override fun onDialogShow() {
                        editorUIEventViewModel.showMenusTools.setValue(false)
                        // While the dialog shows, both top-area flags are false; on dismiss both
                        // return to true.
                        editorUIEventViewModel.showTopArea.setValue(false to false)
                    }

                    override fun onDialogDismiss() {
                        editorUIEventViewModel.showMenusTools.setValue(true)
                        editorUIEventViewModel.showTopArea.setValue(true to true)
                    }
                }
                show(this@EditorFaceEffectItem.activity.supportFragmentManager, "RecorderStickerPanel")
            }

            // Selects the sticker matching the applied face effect, or applies the default sticker when none is set
            stickerListObserver?.let { faceEffectViewModel.stickerList.removeObserver(it) }
            // LiveData also delivers its current value to a newly active observer, so a list that
            // is already loaded is matched right away, not only on the next emission.
            faceEffectViewModel.stickerList.observe(
                owner, Observer<Any?> {
                    var faceEffectItem = editorRootViewModel.editorManager.faceEffectApi?.getCurrentFaceEffect()
                    // The check isEmpty != false is true both for a null effect and for an empty
                    // one, so either case requests the default sticker instead of scanning.
                    if (faceEffectItem?.isEmpty != false) {
                        faceEffectViewModel.performSetDefaultSticker.setValue(Unit)
                        return@Observer
                    }
                    // Scans every category and its children, skipping a null subItems list. The
                    // loop does not stop at a match, so if several stickers share the path the
                    // last one wins, e.g. (2, 5) is selected after (0, 1).
                    faceEffectViewModel.stickerList.value?.let { list ->
                        for (categoryPos in list.indices) {
                            val children = list[categoryPos].subItems
                            children?.let {
                                for (stickerPos in children.indices) {
                                    val item = children[stickerPos]
                                    // Matching compares the sticker's absPath with the applied
                                    // effect's path as exact strings.
                                    if (item.absPath == faceEffectItem.path) {
                                        faceEffectViewModel.selectedPos.setValue(categoryPos to stickerPos)
                                    }
                                }
                            }
                        }
                    }
                }.also { stickerListObserver = it }
            )
        } else {
            EOToaster.show(
                AppSingleton.instance,
                AppSingleton.instance
                    .getString(R.string.eo_previeweditor_effect_ratio_toast_tips)
            )
        }
    }
}
