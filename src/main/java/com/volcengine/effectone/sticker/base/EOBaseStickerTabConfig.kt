/*
 * Parcelable grid settings for a sticker tab: span count, spacing, orientation, and item and
 * stroke sizes, with defaults for a five-column vertical grid.
 */
package com.volcengine.effectone.sticker.base

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize

@Parcelize
data class EOBaseStickerTabConfig(
    val spanCount: Int = 5,
    val itemHorizontalSpacing: Float = 12f,
    val itemVerticalSpacing: Float = 10f,
    val orientation: Int = RecyclerView.VERTICAL,
    val itemSize: Float = 48f,
    val itemStrokeSize: Float = 56f
) : Parcelable
