/*
 * Shows a rounded popover that lets the user discard or save the editor session before leaving.
 * The popover is built on the first showPop call and reused afterwards. Its content view, button
 * texts and click handlers are set up while it is being built. Discard and save both close the
 * popover without animation, report false through bubbleShowHideAction and then fire the
 * activity's back dispatcher. Discard first asks the view model to drop the draft in album and
 * record scenes, while save goes through the view model's debounced save and posts an
 * EditorDraftSavedEvent.
 */
package com.volcengine.effectone.editorui.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.editorui.EditorSDKInit
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.draft.event.EditorDraftSavedEvent
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.utils.SizeUtil
import com.volcengine.effectone.widget.EOStateToaster
import com.volcengine.effectone.widget.popover.DuxPopover
import com.volcengine.effectone.widget.popover.DuxPopoverLayout
import com.volcengine.effectone.widget.popover.showPopoverSmartly

class EOEditorBackPopView(val activity: FragmentActivity, val owner: LifecycleOwner) {
    /**
     * The root view model is resolved from the activity on first use, so it is shared with the
     * rest of the editor screen.
     */
    private val editorRootViewModel by lazy { EditorRootViewModel.get(activity) }
    private lateinit var popDiscard : TextView
    private lateinit var popSaveDraft : TextView
    private var duxPopover: DuxPopover? = null
    /**
     * This runs at most once, on the first showPop, and it reads topAreaViewPopBack, so the
     * inflation and the listener wiring in that getter happen here.
     */
    private val createdDuxPopover: DuxPopover by lazy {
        val builder = DuxPopover.Builder(activity)
        builder.setUseDefaultView(false)
        topAreaViewPopBack?.let { builder.setView(it) }
        builder.setOnShowListener(object : DuxPopover.OnBubbleShowListener {

            // Only showing is reported from here; hidePop never calls bubbleShowHideAction, so
            // false is sent only by the discard and save paths.
            override fun bubbleShow() {
                bubbleShowHideAction?.invoke(true)
            }

        })
        builder.setOutSideTouchable(true)
        builder.setLayoutClickable(true)
        builder.setAutoDismissDelayMillis(0L)
        builder.setNeedArrow(false)
        builder.setCornerRadius(SizeUtil.dp2px(12F))

        val popover = builder.build()
        (popover.popoverView as? DuxPopoverLayout)?.setGravity(Gravity.CENTER_VERTICAL)
        return@lazy popover
    }
    var bubbleShowHideAction: ((isShow: Boolean) -> Unit)? = null

    private var topAreaViewPopBack: View? = null
        get() {
            // The backing field is never assigned, so a fresh view is inflated whenever it is null
            field?.let { return it }
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.eo_editor_main_pop_back, null)
            popDiscard = view.findViewById(R.id.tv_discard)
            // The Draft scene uses the "discard change" text and every other scene uses the plain
            // discard text.
            popDiscard.text = when(editorRootViewModel.editorInitConfig.editorScene) {
                EditorSDKInit.EditorScenes.Draft -> {
                    popDiscard.context.getString(R.string.eo_previeweditor_pop_discard_change)
                }
                else -> {
                    popDiscard.context.getString(R.string.eo_previeweditor_pop_discard)
                }
            }
            popSaveDraft = view.findViewById(R.id.tv_save_draft)
            popSaveDraft.text = when (editorRootViewModel.editorInitConfig.editorScene) {
                EditorSDKInit.EditorScenes.Draft -> {
                    popSaveDraft.context.getString(R.string.eo_previeweditor_pop_save_draft)
                }
                else -> {
                    popSaveDraft.context.getString(R.string.eo_previeweditor_pop_save_draft)
                }
            }
            // When the SDK flag is off the save button is removed from the layout, so only discard
            // is offered.
            popSaveDraft.visibility = if (EffectOneSdk.enableSaveDraftBtn) View.VISIBLE else View.GONE

            popDiscard.setOnClickListener { onBackPopClick(this, it) }

            popSaveDraft.setOnClickListener {
                saveDraftAction()
                // The success toast appears as soon as the save is requested, not from inside the
                // save callback.
                EOStateToaster.show(activity, R.string.eo_previeweditor_pop_save_draft_success)
            }

            return view
        }

    private fun discardAction() {
        hidePopNoAnim()
        bubbleShowHideAction?.invoke(false)
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun hidePopNoAnim() {
        duxPopover?.let {
            // Any exception thrown while dismissing is swallowed. A popover that was never created
            // is skipped.
            runCatching {
                it.dismissNoAnim()
            }
        }
    }

    private fun saveDraftAction() {
        editorRootViewModel.saveDraftDebounce(0L) {
            hidePopNoAnim()
            // The event reads isDraftDataChanged before it is reset on the next line; swapping the
            // two lines would always post false.
            OneLiveDataBus.with<EditorDraftSavedEvent>().postValue(
                EditorDraftSavedEvent(
                    it,
                    editorRootViewModel.isDraftDataChanged
                )
            )
            editorRootViewModel.isDraftDataChanged = false
            bubbleShowHideAction?.invoke(false)
            // Leaving happens only after the save callback runs, so the editor stays open until
            // the save is done.
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    fun hidePop() {
        // This does nothing if the popover was never built or is already hidden, which makes
        // repeated calls harmless.
        duxPopover?.takeIf { it.isShowing }?.let {
            runCatching {
                it.dismiss()
            }
        }
        return
    }

    fun showPop(anchor: View) {
        if (duxPopover == null) {
            duxPopover = createdDuxPopover
        }
        // Showing an already visible popover is skipped, and failures while showing are ignored.
        duxPopover?.takeIf {!it.isShowing}?.let {
            runCatching {
                it.showPopoverSmartly(anchor, 80, false, 0F, SizeUtil.dp2px(13F), 0)
            }
        }
        return
    }

    fun toggle(anchor: View) {
        // Toggling treats a popover that has not been built yet as hidden, so the first call shows
        // it.
        if (duxPopover?.isShowing == true) {
            hidePop()
            return
        }
        showPop(anchor)
    }

    companion object {
        @JvmStatic
        fun onBackPopClick(popView: EOEditorBackPopView, view: View) {
            with(popView) {
                // Album and record scenes drop their draft through the view model before leaving;
                // other scenes leave directly.
                if (EditorSDKInit.isAlbumScenes(editorRootViewModel.editorInitConfig.editorScene)
                    || EditorSDKInit.isRecordScenes(editorRootViewModel.editorInitConfig.editorScene)) {
                    editorRootViewModel.discardDraft(0L) { _, _ ->
                        discardAction()
                    }
                } else {
                    discardAction()
                }
            }
        }
    }
}
