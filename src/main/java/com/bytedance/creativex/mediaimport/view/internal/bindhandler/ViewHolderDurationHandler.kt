/*
 * Shows a formatted duration label on video items and hides it for all others on each bind. The
 * label view is found lazily through an open provider, so Selection only changes which id is
 * looked up. isVideo and getFormattedDuration come from IMaterialPropertyGetter, which both nested
 * classes delegate to IMaterialPropertyGetter.Default.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler

import android.view.View
import android.widget.TextView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.base.BaseSelectorViewHolder
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter

abstract class ViewHolderDurationHandler<DATA, STATE>(
    val itemView: View
) : IMediaViewHolderBindHandler<DATA, STATE>, IMaterialPropertyGetter<DATA> {
    open fun provideDurationView(content: View): TextView =
        content.findViewById(com.bytedance.creativex.mediaimport.R.id.duration_view)
    /**
     * Resolved on first bind, after construction, so an overridden provider is the one used.
     */
    val durationView: TextView by lazy {
        provideDurationView(itemView)
    }

     /**
      * The state is not read; only the data decides visibility and text.
      */
     override fun handleBind(data: DATA, position: Int, state: STATE) {
        if (isVideo(data)) {
            durationView.apply {
                visibility = View.VISIBLE
                text = getFormattedDuration(data)
            }
        } else {
            // The old text is left in place; hiding the view is what keeps a recycled holder from
            // showing a stale duration.
            durationView.visibility = View.GONE
        }
    }

    open class Default(itemView: View)
        : ViewHolderDurationHandler<IMaterialItem, BaseMediaViewHolder.State>(itemView),
        IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default

    /**
     * Same binding for selector holders, whose layout holds the label under duration_text instead
     * of duration_view.
     */
    open class Selection(itemView: View)
        : ViewHolderDurationHandler<IMaterialItem, BaseSelectorViewHolder.State>(itemView),
        IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {
        override fun provideDurationView(content: View): TextView =
            content.findViewById(com.bytedance.creativex.mediaimport.R.id.duration_text)
    }
}
