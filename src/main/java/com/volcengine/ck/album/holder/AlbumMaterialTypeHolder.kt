/*
 * Shows or hides the type label on an album grid cell during bind. The label shows the GIF tag
 * string only when the item is a media item flagged as GIF, and it is hidden for every other item.
 * Property lookups are delegated to the default getter.
 */
package com.volcengine.ck.album.holder

import android.view.View
import android.widget.TextView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.isGif
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderAnimatorHandler
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.volcengine.ck.album.R

class AlbumMaterialTypeHolder(itemView: View
) : ViewHolderAnimatorHandler<IMaterialItem>(itemView),
	IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {

	/**
	 * Looked up on first bind; the cast throws if the type_label view is missing or is not a
	 * TextView.
	 */
	private val labelView: TextView by lazy { provideLabelView(itemView) }

	override fun handleBind(data: IMaterialItem, position: Int, state: BaseMediaViewHolder.State) {
		if (data !is IMediaItem || !data.isGif) {
			labelView.visibility = View.GONE
		} else {
			labelView.text = itemView.resources.getString(R.string.eo_album_gif_tag)
			labelView.visibility = View.VISIBLE
		}
	}

	private fun provideLabelView(content: View) = content.findViewById<View>(R.id.type_label) as TextView
}
