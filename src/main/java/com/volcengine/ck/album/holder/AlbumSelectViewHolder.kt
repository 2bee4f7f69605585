/*
 * Binds an album grid cell through a controller built from handlers that depend on the album
 * config. Every cell gets the duration, thumbnail and GIF-label handlers. Single-select mode adds
 * a single-select indicator and a shadow handler given the minimum duration. Multi-select mode
 * adds a plain shadow handler and the plus/selected indicator, which also receives the config.
 */
package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.MediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.viewholder.MediaSelectViewHolder
import com.volcengine.ck.album.base.AlbumConfig

class AlbumSelectViewHolder(
	itemView: View,
	selectorView: View,
	clickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit,
	selectorClickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit,
	private val albumConfig: AlbumConfig
) : BaseMediaViewHolder<IMaterialItem>(itemView, selectorView, clickListener, selectorClickListener) {
	/**
	 * Created on the first bind and reused for every later one, so albumConfig is read only once
	 * per holder and later changes to it do not reach this cell.
	 */
	private val holderBindHandler by lazy { provideBindHandler() }
	private fun provideBindHandler(): IMediaViewHolderBindController<IMaterialItem, State> {
		val handlers = mutableListOf<IMediaViewHolderBindHandler<IMaterialItem, State>>(
			CKDurationMediaViewHandler(itemView),
			GlideViewHolderThumbnailLoader(itemView, MediaSelectViewHolder.ViewConfigure()),
			AlbumMaterialTypeHolder(itemView)
		)

		if (albumConfig.singleSelect) {
			handlers.add(SingleSelectState(itemView))
			handlers.add(ViewHolderSingleShadowHandler(itemView, albumConfig.minDuration))
		} else {
			handlers.add(ViewHolderShadowHandler(itemView))
			handlers.add(RepeatPlusState(itemView, albumConfig))
		}

		return MediaViewHolderBindController.withDefault(handlers)
	}

	override fun bindDataAndState(mediaData: IMaterialItem, position: Int, state: State) {
		holderBindHandler?.handleBind(mediaData, position, state) ?: return
	}
}
