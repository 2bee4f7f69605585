/*
 * Enforces selection count limits in two phases. preCheck blocks adding an item that is missing or
 * would go past maxMediaCount. postCheck uses the current selection size to report whether more
 * items can be picked and whether the selection can be finished.
 */
package com.volcengine.ck.album.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.util.isMediaExists
import com.bytedance.creativex.mediaimport.view.internal.IPostSelectValidator
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import com.volcengine.ck.album.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster

class MediaCountCheckValidator(
    private val maxMediaCount: Int,
    private val minMediaCount: Int
) : IPreSelectValidator<IMaterialItem>, IPostSelectValidator<IMaterialItem> {

    override suspend fun postCheck(
        selected: List<IMaterialItem>,
        selectedImage: List<IMaterialItem>,
        selectedVideo: List<IMaterialItem>
    ): IPostSelectValidator.Result {
        val count = selected.size
        // Example with max 9 and min 1: 9 selected gives canSelectItems false, and 0 selected
        // gives canFinishSelection false.
        val canSelectItems = count < maxMediaCount
        val canFinishSelection = count >= minMediaCount
        // canSelectItems fills both trailing flags of the result.
        return IPostSelectValidator.Result(
            canFinishSelection,
            canSelectItems,
            canSelectItems
        )
    }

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
        if (!incoming.isMediaExists()) {
            EOToaster.show(
                AppSingleton.instance,
                AppSingleton.instance.getString(R.string.eo_album_material_not_supported)
            )
            return false
        }
        // The check uses >= because the incoming item is not yet in selected; with max 9, the
        // tenth pick is refused and the toast names the max.
        if (selected.size >= maxMediaCount) {
            EOToaster.show(
                AppSingleton.instance,
                AppSingleton.instance.getString(R.string.eo_album_material_limit_tips, maxMediaCount)
            )
            return false
        }
        return true
    }
}
