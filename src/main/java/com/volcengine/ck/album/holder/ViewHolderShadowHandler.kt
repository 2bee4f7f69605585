/*
 * Shows selection on each bind by scaling the thumbnail and by shading items that cannot be
 * picked. Selected items scale to 1.1 with no shadow. Unselected selectable items stay at 1 with
 * no shadow. Unselected items that cannot be selected stay at 1 and are shaded.
 */
package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderAnimatorHandler
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.visibleOrGone
import com.volcengine.ck.album.R
import com.volcengine.effectone.singleton.AppSingleton

class ViewHolderShadowHandler(
    itemView:View
) : ViewHolderAnimatorHandler<IMaterialItem>(itemView),IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {
    override fun handleBind(data: IMaterialItem, position: Int, state: BaseMediaViewHolder.State) {
        val scaleRatio:Float
        var shadowVisible = false
        if (state.selectedState.isSelected){
            scaleRatio = 1.1f
            shadowVisible = false
        }else {
            scaleRatio = 1f
            if(!state.selectable){
                shadowVisible = true
            }
        }
        // Only scaleX is compared, since both axes always get the same value. Rebinding at the
        // target scale therefore starts no new animation.
        if(imageView.scaleX != scaleRatio){
            // Part-load binds animate over 300 ms. Full binds set the scale at once, so the new
            // item shows its final size right away.
            if(state.isPartLoad){
                imageView.animate().scaleY(scaleRatio).scaleX(scaleRatio).setDuration(300).start()
            }else{
                imageView.scaleX = scaleRatio
                imageView.scaleY = scaleRatio
            }
        }
        // Null shadowView skips shading. Alpha and colour are reset on every bind, so values left
        // from an earlier bind do not carry over.
        shadowView?.apply {
            visibleOrGone = shadowVisible
            alpha = 1f
            setBackgroundColor(AppSingleton.instance.getColor(R.color.ConstBGInverse2))
        }
    }
}
