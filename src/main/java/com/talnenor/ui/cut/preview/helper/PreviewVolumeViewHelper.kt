/*
 * Wires the preview screen's volume button to shared, activity-scoped view models. initView looks
 * up the icon, label and tappable layout, attaches a debounced click handler, then subscribes to
 * slot-editability updates. A tap reads the selected media item and opens the volume panel only
 * for video items. Each slotEditableUpdated signal re-reads the same selection to enable or
 * disable the icon and label.
 */
package com.talnenor.ui.cut.preview.helper

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talnenor.ui.R
import com.talnenor.ui.customview.setGlobalDebounceOnClickListener
import com.talnenor.ui.cut.preview.customview.PreviewEditVolumePanel
import com.talnenor.ui.cut.preview.viewmodel.PreviewPlayerViewModel
import com.talnenor.ui.cut.preview.viewmodel.PreviewRootViewModel
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.talnenor.ui.utils.disable
import com.talnenor.ui.utils.enable
import com.volcengine.ck.logkit.LogKit

class PreviewVolumeViewHelper(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner,
    private val talneNorPlayerShareViewModel: TalneNorPlayerShareViewModel
) : IPreviewHelper {

    companion object {
        const val TAG = "TalneNorPreviewVolumeViewHelper"
    }

    /**
     * Assigned only in initView, so nothing may touch these views before initView runs.
     */
    private lateinit var editVolumeIconView: ImageView
    private lateinit var editVolumeView: TextView
    private lateinit var editVolumeLayout: ConstraintLayout

    /**
     * Lazy, so the activity-scoped instance is fetched on first use by the click handler or
     * updateVolumeViews.
     */
    private val previewRootViewModel: PreviewRootViewModel by lazy {
        PreviewRootViewModel.get(activity)
    }

    private val previewPlayerViewModel: PreviewPlayerViewModel by lazy {
        PreviewPlayerViewModel.get(activity)
    }

    override fun initView(rootView: ViewGroup) {
        editVolumeIconView = rootView.findViewById(R.id.editVolumeIconView)
        editVolumeView = rootView.findViewById(R.id.editVolumeView)
        editVolumeLayout = rootView.findViewById(R.id.editVolumeLayout)

        editVolumeLayout.setGlobalDebounceOnClickListener {
            val selectMediaItem = previewRootViewModel.selectMediaItem.value
            // A null selection skips both the panel and the log line.
            selectMediaItem?.let {
                // Any other type, such as an image item, only logs and opens nothing.
                if (selectMediaItem.type == "video") {
                    val panel = PreviewEditVolumePanel()
                    panel.show(activity.supportFragmentManager, "TalnenorPreviewEditVolumePanel")
                }
                LogKit.d(
                    TAG,
                    "editVolumeLayout selectMediaItem=${selectMediaItem.source}, type=${selectMediaItem.type}"
                )
            }
        }

        // Registered after the views are assigned, so updateVolumeViews always finds them set.
        initObserver()
    }

    private fun initObserver() {
        previewRootViewModel.slotEditableUpdated.observe(owner, Observer {
            updateVolumeViews()
        })
    }

    /**
     * 更新音量按钮的显示
     */
    private fun updateVolumeViews() {
        val selectMediaItem = previewRootViewModel.selectMediaItem.value
        // A null selection gives false, so with nothing selected both views are disabled.
        val enable = selectMediaItem?.run { type == "video" }  ?: false
        if (enable) {
            editVolumeIconView.enable()
            editVolumeView.enable()
        } else {
            editVolumeIconView.disable()
            editVolumeView.disable()
        }
    }
}
