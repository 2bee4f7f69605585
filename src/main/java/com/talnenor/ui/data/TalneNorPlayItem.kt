/*
 * Pairs one resource item with the list of media items chosen for it.
 */
package com.talnenor.ui.data

import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.effectone.data.IEOResourceItem

data class TalneNorPlayItem(val eoResourceItem: IEOResourceItem, val mediaList: List<MediaItem>)
