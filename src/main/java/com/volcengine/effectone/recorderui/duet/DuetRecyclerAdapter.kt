/*
 * Shows the duet layout choices as a list, drawing each one's thumbnail, name, selection highlight
 * and download indicator. The list allows a single selection. Its state lives both in selectedPos
 * and in the selected flags of the shared data items, which this adapter changes in place. A click
 * moves the selection through selectPos, which updates both and redraws the old and new rows, and
 * then reports the choice through duetSelectedAction. updateState lets outside code change an
 * item's download state and redraw that row.
 */
package com.volcengine.effectone.recorderui.duet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.inflate
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.widget.DownloadView

class DuetRecyclerAdapter(private val data: List<RecorderDuetItem>) :
    RecyclerView.Adapter<DuetRecyclerAdapter.DuetItemHolder>() {

    /**
     * This is the first item flagged selected, or -1 when none is. From then on only selectPos
     * changes it.
     */
    private var selectedPos = data.indexOfFirst { it.selected }

    /**
     * This is called after a click changes the selection, with the new position and its item.
     * Calling selectPos directly does not trigger it.
     */
    var duetSelectedAction: ((position: Int, item: RecorderDuetItem) -> Unit)? = null

    inner class DuetItemHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val imageView: ShapeableImageView =
            item.findViewById(R.id.recorder_duet_icon_view)
        private val downloadView: DownloadView =
            item.findViewById(R.id.recorder_duet_download_view)
        private val duetName: TextView = item.findViewById(R.id.recorder_duet_name)

        init {
            // Clicks that NoDoubleClickUtils reports as repeats are ignored. A click on the row
            // that is already selected returns early, so the callback fires only on a real change.
            item.setOnClickListener { view: View? ->
                if (!NoDoubleClickUtils.isDoubleClick(view)) {
                    // The position is read when the click happens, not stored at bind time,
                    // because a holder is reused for different rows.
                    val currentPos = absoluteAdapterPosition
                    if (currentPos == selectedPos) {
                        return@setOnClickListener
                    }
                    selectPos(currentPos)
                    duetSelectedAction?.invoke(currentPos, data[currentPos])
                }

            }
        }


        fun bind(item: RecorderDuetItem) {
            // The item-size dimension is used as both the width and the height of the image
            // request.
            val radius =
                itemView.context.resources.getDimension(R.dimen.eo_recorder_duet_item_size)
            val resource = item.resource
            // With no resource the drawable is cleared, so a reused holder does not keep showing
            // the previous row's thumbnail.
            if (resource != null) {
                EffectOneSdk.imageLoader.loadImageView(
                    imageView,
                    resource,
                    ImageOption.Builder().width(radius.toInt()).height(radius.toInt()).build()
                )
            } else {
                imageView.setImageDrawable(null)
            }
            duetName.text = item.name()
            // 设置 item 选中或未选中时的样式
            if (item.selected) {
                imageView.strokeColor = ContextCompat.getColorStateList(
                    AppSingleton.instance,
                    R.color.Primary
                )
                duetName.setTextColor(
                    ContextCompat.getColorStateList(
                        AppSingleton.instance,
                        R.color.Primary
                    )
                )
            } else {
                imageView.strokeColor = null
                duetName.setTextColor(
                    ContextCompat.getColorStateList(
                        AppSingleton.instance,
                        R.color.TextPrimary
                    )
                )
            }
            // Remote and downloading items show the download view in the matching state, and
            // downloaded items hide it. Any other state value leaves the view as the previous bind
            // left it.
            when (item.state) {
                RecorderDuetItem.STATE_REMOTE -> {
                    downloadView.visibility = View.VISIBLE
                    downloadView.setState(DownloadView.DownloadState.REMOTE)
                }

                RecorderDuetItem.STATE_DOWNLOADING -> {
                    downloadView.visibility = View.VISIBLE
                    downloadView.setState(DownloadView.DownloadState.DOWNLOADING)
                }

                RecorderDuetItem.STATE_DOWNLOADED -> {
                    downloadView.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Suppose row 2 is selected and row 5 is clicked. Item 2's flag is cleared, item 5's flag is
     * set, and both rows are rebound. getOrNull skips the flag change for a -1 previous position.
     */
    internal fun selectPos(position: Int) {
        val prevPos = selectedPos
        selectedPos = position

        data.getOrNull(prevPos)?.selected = false
        data.getOrNull(selectedPos)?.selected = true

        notifyItemChanged(prevPos)
        notifyItemChanged(selectedPos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuetItemHolder {
        val itemView = parent.inflate(R.layout.eo_recorder_layout_duet_item)
        return DuetItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: DuetItemHolder, position: Int) {
        val item = data[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * This writes the new state into the shared item and rebinds its row, so the download
     * indicator follows the state. A position of -1 means no row and is ignored.
     */
    fun updateState(position: Int, state: Int) {
        if (position == -1) {
            return
        }
        data.getOrNull(position)?.let {
            it.state = state
        }
        notifyItemChanged(position)

    }
}
