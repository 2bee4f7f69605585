/*
 * Shows a bottom-sheet panel where the user picks a canvas aspect ratio from six tagged ratio
 * views, and applies each pick to the editor at once. A click sets the canvas ratio through the
 * editor manager, writes it to the shared RatioViewModel LiveData and posts an
 * EditorVideoRatioEvent; the LiveData observer then marks only the matching view selected. The
 * ratio present when the view was created is kept, so that on destroy a close-button dismissal
 * rolls the editor back and restores it, while any other dismissal commits with CommitLevel.DONE.
 */
package com.volcengine.effectone.editorui.ratio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.widget.EOEditorRatioView
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment

/**
 * @Desc: 画幅设置
 */
class EORatioPanelPanel : BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Both view models are fetched lazily from the host activity, so they are shared with that
     * activity's other screens, and touching them before the fragment is attached throws.
     */
    private val ratioViewModel by lazy { RatioViewModel.get(requireActivity()) }
    private val editorRootViewModel by lazy { EditorRootViewModel.get(requireActivity()) }


    // 是否取消
    private var isCancel = false

    override fun getFragmentTag() = "EORatioPanelFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.eo_editor_layout_ratio_panel, container, false)


    override fun onDestroy() {
        super.onDestroy()
        if (isCancel) {
            // If no starting ratio was captured, for example because the view was never created, a
            // cancel does nothing, not even resetHead.
            val current = this.initCanvasAspectRatio ?: return
            // The editor is rolled back first, then the saved ratio is written back, so the shared
            // LiveData matches the rolled-back editor.
            editorRootViewModel.editorManager.resetHead()
            ratioViewModel.ratioData.value = current
        } else {
            editorRootViewModel.editorManager.commit(CommitLevel.DONE)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // The starting ratio is captured before the observer is registered, and the observer then
        // delivers the current value once the view is active, which syncs the selection.
        initCanvasAspectRatio = ratioViewModel.ratioData.value
        initObserver()
    }


    private fun initObserver() {
        ratioViewModel.ratioData.observe(viewLifecycleOwner) {
            val ratio = it ?: return@observe
            updateViewSelected(ratio)
        }
    }

    private fun initView(contentView: View) {
        contentView.findViewById<View>(R.id.eo_ratio_panel_close)
            .setOnClickListener() {
                isCancel = true
                dismissAllowingStateLoss()
            }
        contentView.findViewById<View>(R.id.eo_ratio_panel_sure)
            .setOnClickListener() {
                dismissAllowingStateLoss()
            }


        (contentView.findViewById(R.id.eo_ratio_primitive) as EOEditorRatioView).let {
            it.setOnClickListener(this)
            ratioViewList.add(it)
            // The original-ratio view starts selected, but the first observer delivery replaces
            // this with the real current ratio.
            it.setContentSelected(true)
            // The tag is the only link between a view and its ratio, and both onClick and
            // updateViewSelected read it.
            it.tag = com.volcengine.easyeditor.api.CanvasAspectRatio.RATIO_ORIGINAL
        }

        (contentView.findViewById(R.id.eo_ratio_9_16) as EOEditorRatioView).let {
            it.setOnClickListener(this)
            ratioViewList.add(it)
            it.tag = com.volcengine.easyeditor.api.CanvasAspectRatio.RATIO_9_16
        }
        (contentView.findViewById(R.id.eo_ratio_3_4) as EOEditorRatioView).let {
            it.setOnClickListener(this)
            ratioViewList.add(it)
            it.tag = com.volcengine.easyeditor.api.CanvasAspectRatio.RATIO_3_4
        }
        (contentView.findViewById(R.id.eo_ratio_1_1) as EOEditorRatioView).let {
            it.setOnClickListener(this)
            ratioViewList.add(it)
            it.tag = com.volcengine.easyeditor.api.CanvasAspectRatio.RATIO_1_1
        }
        (contentView.findViewById(R.id.eo_ratio_4_3) as EOEditorRatioView).let {
            it.setOnClickListener(this)
            ratioViewList.add(it)
            it.tag = com.volcengine.easyeditor.api.CanvasAspectRatio.RATIO_4_3
        }
        (contentView.findViewById(R.id.eo_ratio_16_9) as EOEditorRatioView).let {
            it.setOnClickListener(this)
            ratioViewList.add(it)
            it.tag = com.volcengine.easyeditor.api.CanvasAspectRatio.RATIO_16_9
        }
    }

    private var initCanvasAspectRatio: CanvasAspectRatio? = null
    private val ratioViewList = arrayListOf<EOEditorRatioView>()

    private fun updateViewSelected(current: CanvasAspectRatio) {
        for (view in ratioViewList) {
            // A view whose tag is not a CanvasAspectRatio is always deselected.
            val temp = view.tag as? CanvasAspectRatio
            if (temp == current) {
                view.setContentSelected(true)
            } else {
                view.setContentSelected(false)
            }
        }
    }

    override fun onClick(v: View) {
        val current = v.tag as? CanvasAspectRatio ?: return
        // Clicking the ratio that is already selected returns early, so no extra commit or event
        // is produced.
        if (ratioViewModel.ratioData.value == current) return
        // When canvasApi is null this call is skipped, but the LiveData update and the event below
        // still happen.
        editorRootViewModel.editorManager.canvasApi?.setCanvasAspectRatio(
            current,
            CommitLevel.COMMIT
        )
        ratioViewModel.ratioData.value = current
        // The event carries no payload, so listeners read the new ratio from RatioViewModel.
        OneLiveDataBus.with<EditorVideoRatioEvent>().postValue(
            EditorVideoRatioEvent()
        )
    }
}
