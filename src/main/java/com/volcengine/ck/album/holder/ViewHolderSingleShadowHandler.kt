/*
 * Shades video items whose duration falls short of minDuration, with a 100-unit tolerance.
 * Non-video items are never shaded.
 */
package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderAnimatorHandler
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.visibleOrGone
import com.volcengine.ck.album.R
import com.volcengine.effectone.singleton.AppSingleton

class ViewHolderSingleShadowHandler (
    itemView:View,
    private val minDuration:Long
) : ViewHolderAnimatorHandler<IMaterialItem>(itemView),IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {
    override fun handleBind(data: IMaterialItem, position: Int, state: BaseMediaViewHolder.State) {
        // With no shadowView nothing happens. Otherwise alpha and colour are reset before
        // visibility is chosen.
        shadowView?.apply {
            alpha = 1f
            setBackgroundColor(AppSingleton.instance.getColor(R.color.ConstBGInverse2))
            // For example, with minDuration 3000 a duration of 2950 gives 3050, which is not below
            // the minimum, so no shade. A duration of 2850 gives 2950 and is shaded.
            if(data.isVideo){
                // Videos shorter than the minimum duration are shaded
                visibleOrGone = data.duration + 100 < minDuration
            }else{
                visibleOrGone = false
            }
        }
    }
}
