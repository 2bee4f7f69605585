/*
 * Supplies a fixed number of ImageView rows for a filmstrip of frames, filling them with bitmaps
 * in the order they arrive. Every row uses itemWidth except the final position, which gets its own
 * view type so it can use endWidth. Rows without a loaded bitmap show a placeholder.
 */
package com.volcengine.effectone.editorui.widget

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.editorui.R

class EOEditorFrameListAdapter(itemCount: Int, itemWidth: Int, endWidth: Int) :
    RecyclerView.Adapter<EOEditorFrameListAdapter.ItemHolder>() {
    private val itemCount: Int = itemCount
    private val imageList: MutableList<Bitmap> = mutableListOf()
    private val itemWidth: Int = itemWidth
    private val endWidth: Int = endWidth

    inner class ItemHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Only the final position maps to LAST, which onCreateViewHolder then sizes with
            // endWidth.
            itemCount - 1 -> LAST
            else -> NORMAL
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val iv = holder.imageView
        // Frames fill positions from 0 upward, so any position at or past the loaded count shows
        // the placeholder.
        if (position < imageList.size) {
            iv.setImageBitmap(imageList[position])
        } else {
            iv.setImageResource(R.drawable.one_editor_effect_panel_frame_placeholder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
            if (viewType == LAST) ViewGroup.LayoutParams(
                endWidth, ViewGroup.LayoutParams.MATCH_PARENT
            ) else ViewGroup.LayoutParams(
                itemWidth, ViewGroup.LayoutParams.MATCH_PARENT
            )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ItemHolder(imageView)
    }

    fun addFrameData(bitmap: Bitmap) {
        // Frames that arrive once itemCount bitmaps are held are dropped.
        if (imageList.size >= itemCount) {
            return
        }
        this.imageList.add(bitmap)
        // Refreshes only the position the new frame landed on.
        notifyItemChanged(imageList.size - 1)
    }

    fun clearFrameData() {
        // Sends no change notification, so rows already bound keep their bitmaps until they are
        // rebound.
        this.imageList.clear()
    }

    companion object {
        const val NORMAL = 0
        const val LAST = 1
    }
}
