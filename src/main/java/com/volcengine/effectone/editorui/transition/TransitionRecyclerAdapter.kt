/*
 * Shows transitions as selectable icon rows with a title and a download indicator, and reports
 * taps through transitionSelectedAction. Each TransitionWrapper in data holds its row's mutable
 * selected, state and isLocal flags. selectPos and updateState change those flags and then ask
 * RecyclerView to rebind the affected rows, and bind reads the flags back to style each row. A tap
 * on either the row or its download view first selects that row and then invokes the callback with
 * its index and resource. Row 0 always shows the built-in "none" icon and label instead of its
 * resource.
 */
package com.volcengine.effectone.editorui.transition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.widget.DownloadView

class TransitionRecyclerAdapter(
    private val data: List<TransitionWrapper>
) : RecyclerView.Adapter<TransitionRecyclerAdapter.TransitionItemHolder>() {

    companion object {
        /**
         * Minimum gap in milliseconds handed to the double-click check by both click listeners.
         */
        private const val INTERVAL: Long = 500
    }

    /**
     * Called after a row is selected, with the adapter position and that row's resource; while
     * null, taps only move the highlight.
     */
    var transitionSelectedAction: ((index: Int, item: IEOResourceItem) -> Unit)? = null

    /**
     * -1 means no row is selected yet; it tracks which wrapper has selected set to true.
     */
    private var selectedPos = -1

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TransitionItemHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitionItemHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.one_editor_layout_editor_pro_transition_item_icon, parent, false)
        return TransitionItemHolder(view)
    }

    /**
     * Clears the flag on the previous row, sets it on the new one, and rebinds both; e.g.
     * selecting 3 while 1 is selected rebinds rows 1 and 3. Choosing the current position again
     * does nothing, and getOrNull skips a position of -1 or one outside the list.
     */
    fun selectPos(position: Int) {
        if (position == selectedPos) {
            return
        }
        val last = selectedPos
        selectedPos = position
        data.getOrNull(last)?.selected = false
        data.getOrNull(selectedPos)?.selected = true
        notifyItemChanged(last)
        notifyItemChanged(selectedPos)
    }

    /**
     * Finds the row whose resource has the same absPath (first match only), stores the state there
     * and rebinds that row; an item not in the list is ignored.
     */
    fun updateState(item: IEOResourceItem, state: Int) {
        val index = data.indexOfFirst {
            it.resource.absPath == item.absPath
        }
        if (index == -1) return

        data.getOrNull(index)?.state = state

        notifyItemChanged(index)
    }

    inner class TransitionItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView: ShapeableImageView = itemView.findViewById(R.id.iconView)
        private val downloadView: DownloadView = itemView.findViewById(R.id.download_view)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)

        init {
            itemView.setOnClickListener {
                if (!NoDoubleClickUtils.isDoubleClick(it, INTERVAL)) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct if rows have moved since binding.
                    val pos = absoluteAdapterPosition
                    selectPos(pos)
                    transitionSelectedAction?.invoke(pos, data[pos].resource)
                }
            }
            // A tap on the download view runs the same selection and callback as a tap on the row.
            downloadView.setOnClickListener {
                if (!NoDoubleClickUtils.isDoubleClick(it, INTERVAL)) {
                    val pos = absoluteAdapterPosition
                    selectPos(pos)
                    transitionSelectedAction?.invoke(pos, data[pos].resource)
                }
            }
        }

        fun bind(item: TransitionWrapper, position: Int) {
            // The first item is the "none" entry
            if (position == 0) {
                imageView.setImageResource(com.volcengine.effectone.baseui.R.drawable.eo_base_item_none)
                titleTextView.setText(com.volcengine.effectone.baseui.R.string.eo_base_item_none)
                // CENTER draws the placeholder icon at its own size rather than scaling it.
                imageView.scaleType = ImageView.ScaleType.CENTER
            } else {
                // Width and height both come from the same dimension, so the thumbnail is
                // requested square.
                val imageWidth =
                    itemView.context.resources.getDimension(com.volcengine.effectone.baseui.R.dimen.eo_editor_transition_item_icon_size)
                val imageHeight =
                    itemView.context.resources.getDimension(com.volcengine.effectone.baseui.R.dimen.eo_editor_transition_item_icon_size)
                EffectOneSdk.imageLoader.loadImageView(imageView, item.resource, ImageOption.Builder().width(imageWidth.toInt()).height(imageHeight.toInt()).build())
                titleTextView.text = item.resource.title
            }
            // Both branches set the stroke and text colour, so a reused holder never keeps the
            // previous row's highlight.
            if (item.selected) {
                imageView.strokeColor = ContextCompat.getColorStateList(AppSingleton.instance, R.color.Primary)
                titleTextView.setTextColor(itemView.context.getColor(R.color.Primary))
            } else {
                imageView.strokeColor = null
                titleTextView.setTextColor(itemView.context.getColor(R.color.TextPrimary))
            }
            when (item.state) {
                TransitionWrapper.STATE_DOWNLOADING -> {
                    downloadView.visibility = View.VISIBLE
                    downloadView.setState(DownloadView.DownloadState.DOWNLOADING)
                }
                TransitionWrapper.STATE_REMOTE -> {
                    downloadView.visibility = View.VISIBLE
                    downloadView.setState(DownloadView.DownloadState.REMOTE)
                }
                TransitionWrapper.STATE_SUCCESS -> {
                    downloadView.visibility = View.GONE
                }
            }
            // A local resource never shows the download view, whatever its state says.
            if (item.isLocal) {
                downloadView.visibility = View.GONE
            }
        }
    }

}
