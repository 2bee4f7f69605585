/*
 * Shows filter items in a RecyclerView, each row with a thumbnail, a name, a selected marker and a
 * download indicator. The adapter tracks one selected position and changes the selected and state
 * fields on the items it was given. A row click first passes a double-click check. It then goes
 * through selectPos, which moves the flag and rebinds the old and new rows, and then calls
 * filterSelectedAction. The owner calls updateState to change an item's download state and redraw
 * its row. The bind method picks between the clear-item layout and the normal filter layout for
 * each row.
 */
package com.volcengine.effectone.filter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.utils.inflate
import com.volcengine.effectone.widget.DownloadView

import androidx.core.content.ContextCompat

internal class FilterRecyclerAdapter(private val data: List<EOFilterItem>) : RecyclerView.Adapter<FilterRecyclerAdapter.FilterItemHolder>() {
    /**
     * Called after a click has moved the selection, with the clicked position and its item; while
     * null, clicks still change the selection but nothing is reported.
     */
    var filterSelectedAction: ((pos: Int, filterItem: EOFilterItem)->Unit)? = null

    /**
     * Index of the first item whose selected flag is set, or -1 when no item has it.
     */
    private var selectedPos = data.indexOfFirst { it.selected }

    /**
     * Clears the flag on the old index, sets it on pos and rebinds both rows; getOrNull skips the
     * flag update for an out-of-range index such as -1. Going from 0 to 3 clears item 0, sets item
     * 3 and redraws rows 0 and 3.
     */
    private fun selectPos(pos: Int) {
        val lastSelectedPos = selectedPos
        selectedPos = pos

        data.getOrNull(lastSelectedPos)?.selected = false
        data.getOrNull(selectedPos)?.selected = true

        notifyItemChanged(lastSelectedPos)
        notifyItemChanged(selectedPos)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: FilterItemHolder, position: Int) = holder.bind(data[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemHolder {
        val view = parent.inflate(R.layout.one_base_layout_filter_item)
        return FilterItemHolder(view)
    }

    /**
     * Looks up the row's views once and wires the click listener; bind resets every visible
     * property from the item because rows are recycled.
     */
    inner class FilterItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ShapeableImageView = itemView.findViewById(R.id.one_editor_filter_icon_view)
        private val filterSelectedView: ImageView = itemView.findViewById(R.id.eo_base_filter_icon_selected_view)
        private val downloadView: DownloadView = itemView.findViewById(R.id.one_editor_download_view)
        private val filterName: TextView = itemView.findViewById(R.id.one_editor_filter_name)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A click that NoDoubleClickUtils reports as a double click within INTERVAL is
                    // dropped.
                    if (NoDoubleClickUtils.isDoubleClick(v, INTERVAL)) return

                    val adapterPos = absoluteAdapterPosition
                    // Tapping the row that is already selected does nothing, so the callback fires
                    // only when the selection actually changes.
                    if (adapterPos == selectedPos) return

                    // The selection is updated before the callback runs, so the listener already
                    // finds the new item marked selected.
                    selectPos(adapterPos)
                    filterSelectedAction?.invoke(adapterPos, data[adapterPos])
                }
            })

        }

        /**
         * Binds the clear item with a fixed label and icon, centred without cropping, and always
         * hides the download indicator.
         */
        private fun bindNone(item: EOFilterItem) {
            filterName.text = AppSingleton.instance.getString(R.string.eo_base_item_none)
            imageView.setImageResource(R.drawable.eo_base_item_none)
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            if (item.selected) {
                imageView.strokeColor = ContextCompat.getColorStateList(AppSingleton.instance, R.color.Primary)
                filterName.typeface = Typeface.DEFAULT_BOLD
                filterName.setTextColor(AppSingleton.instance.getColor(R.color.Primary))
                filterSelectedView?.visibility = View.VISIBLE
            } else {
                imageView.strokeColor = null
                filterName.typeface = Typeface.DEFAULT
                filterName.setTextColor(AppSingleton.instance.getColor(R.color.ConstTextInverse5))
                // INVISIBLE rather than GONE keeps the marker's space, so the row does not shift
                // when the selection moves.
                filterSelectedView?.visibility = View.INVISIBLE
            }
            downloadView.visibility = View.GONE
        }

        private fun bindNormalFilter(item: EOFilterItem) {
            // The dimension comes back in pixels as a float, and toInt truncates it, so 96.5
            // becomes a 96 by 96 load request.
            val size = itemView.getContext().resources.getDimension(R.dimen.eo_editor_filter_item_size)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // With no resource, no load is issued and the image view keeps the drawable it already
            // had.
            item.resource?.let {
                EffectOneSdk.imageLoader.loadImageView(
                    imageView,
                    it,
                    ImageOption.Builder().width(size.toInt()).height(size.toInt()).build()
                )
            }
            filterName.text = item.name()
            if (item.selected) {
                imageView.strokeColor = ContextCompat.getColorStateList(AppSingleton.instance, R.color.Primary)
                filterName.typeface = Typeface.DEFAULT_BOLD
                filterName.setTextColor(AppSingleton.instance.getColor(R.color.Primary))
                filterSelectedView?.visibility = View.VISIBLE
            } else {
                imageView.strokeColor = null
                filterName.typeface = Typeface.DEFAULT
                filterName.setTextColor(AppSingleton.instance.getColor(R.color.ConstTextInverse5))
                filterSelectedView?.visibility = View.INVISIBLE
            }

            // 1: remote, 2: downloading, 3: downloaded
            when(item.state) {
                1 -> {
                    downloadView.visibility = View.VISIBLE
                    downloadView.setState(DownloadView.DownloadState.REMOTE)
                }
                2 -> {
                    downloadView.visibility = View.VISIBLE
                    downloadView.setState(DownloadView.DownloadState.DOWNLOADING)
                }
                3 -> {
                    downloadView.visibility = View.GONE
                }
            }
        }

        /**
         * The layout is chosen by isClear, not by position, so the clear item may sit anywhere in
         * the list.
         */
        fun bind(item: EOFilterItem) {
            if(item.isClear()) {
                bindNone(item)
            } else {
                bindNormalFilter(item)
            }
        }
    }

    /**
     * Stores a new download state code on the item and rebinds its row. A pos of -1 is ignored.
     * Any other out-of-range pos skips the store but still notifies.
     */
    fun updateState(pos: Int, state: Int) {
        if(pos == -1) return

        val item = data.getOrNull(pos)
        item?.state = state
        notifyItemChanged(pos)
    }

    companion object {
        /**
         * Interval passed to the double-click check on every row click.
         */
        private const val INTERVAL = 500L
    }
}
