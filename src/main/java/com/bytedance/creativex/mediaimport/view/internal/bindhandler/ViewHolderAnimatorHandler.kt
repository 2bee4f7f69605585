/*
 * Drives the selection look of a media thumbnail on each bind. A selected item scales to 1.1 and
 * shows its shadow, an unselected one returns to 1.0 and hides it, and an item that is neither
 * selected nor selectable is dimmed to half alpha. The image and shadow views are found lazily
 * through open provider methods, so subclasses can point at other views. When state.isPartLoad is
 * set the change animates over 300 ms; otherwise the values are applied at once.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.visibleOrGone

abstract class ViewHolderAnimatorHandler<DATA>(
        val itemView: View
) : IMediaViewHolderBindHandler<DATA, BaseMediaViewHolder.State>, IMaterialPropertyGetter<DATA> {
    /**
     * Called at most once, on the first read of imageView.
     */
    open fun provideImageView(content: View): View =
            content.findViewById<View>(com.bytedance.creativex.mediaimport.R.id.iv_thumbnail)

    /**
     * May return null when the layout has no shadow view; every shadow step in handleBind then
     * does nothing.
     */
    open fun provideShadowView(content: View): View? =
            content.findViewById(com.bytedance.creativex.mediaimport.R.id.shadow_view)

    /**
     * Lazy, so the open provider runs on first bind rather than during construction, and a
     * subclass override is used.
     */
    val imageView by lazy {
        provideImageView(itemView)
    }

    val shadowView : View? by lazy {
        provideShadowView(itemView)
    }

    override fun handleBind(
            data: DATA,
            position: Int,
            state: BaseMediaViewHolder.State
    ) {
        val isSelected = state.selectedState.isSelected
        val toScale: Float
        val toShadow: Float
        val isShowShadow: Boolean
        if (isSelected) {
            toScale = 1.1f
            toShadow = 1f
            isShowShadow = true
        } else {
            toScale = 1.0f
            toShadow = 0f
            isShowShadow = false
        }

        // Only unselected items that cannot be selected are dimmed
        val toAlpha: Float = if (!isSelected && !state.selectable) {
            0.5f
        } else {
            1.0f
        }

        // Alpha is set before the scale check, so dimming still updates when the scale is already
        // at its target.
        if (imageView.alpha != toAlpha) {
            imageView.alpha = toAlpha
        }

        // A scale equal to the target means the look is already applied, and returning here also
        // leaves the shadow untouched. For example, rebinding a selected item already at 1.1
        // starts neither animator.
        if (imageView.scaleX == toScale) {
            return
        }

        // Animated path: scale and shadow alpha each run over 300 ms.
        if (state.isPartLoad) {
            val scaleAnimator = imageView.animate()
            scaleAnimator.scaleY(toScale).scaleX(toScale).setDuration(300L)
            scaleAnimator.start()

            shadowView?.let { shadowView ->
                if (!isShowShadow) {
                    shadowView.visibleOrGone = false
                }

                val shadowAnimator = shadowView.animate()
                shadowAnimator.alpha(toShadow).setDuration(300L)
                // On select the shadow's visibleOrGone is set only when the fade-in actually
                // begins.
                if (isShowShadow) {
                    shadowAnimator.withStartAction {
                        shadowView.visibleOrGone = true
                    }
                }
                shadowAnimator.start()
            }
        } else {
            // Immediate path: the target scale, shadow alpha and shadow visibility are written
            // directly without animation.
            imageView.scaleX = toScale
            imageView.scaleY = toScale

            shadowView?.alpha = toShadow
            shadowView?.visibleOrGone = isShowShadow
        }
    }

    /**
     * Binds IMaterialItem data and takes the property getter members from
     * IMaterialPropertyGetter.Default by delegation.
     */
    open class Default(itemView: View) : ViewHolderAnimatorHandler<IMaterialItem>(itemView),
            IMaterialPropertyGetter<IMaterialItem>
            by IMaterialPropertyGetter.Default
}
