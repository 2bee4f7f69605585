package com.volcengine.cutsame.album.validator

import androidx.fragment.app.FragmentActivity
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.bytedance.creativex.mediaimport.view.internal.IPostSelectValidator
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import com.talnenor.ui.R
import com.volcengine.effectone.widget.EOToaster
import com.volcengine.talnenor.album.viewmodel.TalneNorBottomDockerViewModel
import java.util.Locale

/**
 * The template album's limits, from its bottom docker: an item is taken only while a slot is free, and a video only
 * when it lasts at least as long as the selected slot; once as many items as slots are picked, no more can be.
 */
class CutSameDurationCheck(val activity: FragmentActivity) :
    IPreSelectValidator<IMaterialItem>, IPostSelectValidator<IMaterialItem> {

    private val dockerViewModel by lazy { TalneNorBottomDockerViewModel.getTalneNorBottomDockerViewModel(activity) }

    override suspend fun preCheck(
        incoming: IMaterialItem,
        selected: List<IMaterialItem>,
        selectedImage: List<IMaterialItem>,
        selectedVideo: List<IMaterialItem>,
        visible: Boolean
    ): Boolean {
        if (!visible) {
            return true
        }
        val slots = dockerViewModel.processPickItem.value ?: return false
        if (dockerViewModel.checkIsFull()) {
            return false
        }
        val slot = slots.getOrNull(dockerViewModel.currentPickIndex.value ?: 0) ?: return false
        if (incoming.isVideo && incoming.duration < slot.mediaItem.duration) {
            EOToaster.show(
                activity,
                activity.getString(
                    R.string.talnenor_pick_tip_duration_invalid,
                    String.format(
                        Locale.getDefault(),
                        activity.getString(R.string.talnenor_common_media_duration_s),
                        slot.mediaItem.duration / 1000f
                    )
                )
            )
            return false
        }
        return true
    }

    override suspend fun postCheck(
        selected: List<IMaterialItem>,
        selectedImage: List<IMaterialItem>,
        selectedVideo: List<IMaterialItem>
    ): IPostSelectValidator.Result {
        // Runs before the docker places the new pick, so the count of selected items stands for the filled slots.
        val free = selected.size < (dockerViewModel.processPickItem.value?.size ?: 0)
        return IPostSelectValidator.Result(!free, free, free)
    }
}
