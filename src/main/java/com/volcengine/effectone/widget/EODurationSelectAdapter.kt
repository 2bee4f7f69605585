/*
 * Backs a scrolling strip of selectable text items with one blank Space row at each end. The strip
 * is horizontal, or vertical when isLandScape is true. The spacers are sized so the first and last
 * items can sit centred in the strip. Adapter positions are data indexes shifted by one: position
 * 0 and the last position are spacers, and position p shows data[p - 1]. Selection lives both in
 * each EOModelItem's selected flag and in currentSelectIndex, which holds an adapter position.
 * Clicks report adapter positions, while selectItem and getCurrentItem take data indexes.
 */
package com.volcengine.effectone.widget

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.utils.inflate

class EODurationSelectAdapter(
    private val data: List<EOModelItem>,
    private val itemViewSize: Float = 58f,
    private val isLandScape: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_SPACE = 0
        private const val TYPE_ITEM = 1
        // 首尾各一个占位 item
        private const val SHADOW_COUNT = 2
    }

    var onItemClick: ((Int) -> Unit)? = null

    /**
     * Holds an adapter position, not a data index; -1 means nothing is selected yet. For example,
     * selectItem(0) stores 1.
     */
    private var currentSelectIndex = -1

    private fun getEOModelItemByPosition(position: Int): EOModelItem? {
        // Position 0 yields null. The trailing spacer at data.size + 1 also yields null, because
        // getOrNull is past the end.
        return if (position < 1) null else data.getOrNull(position - 1)
    }

    fun getCurrentItem(dataIndex: Int): IEOModelItem? {
        return data.getOrNull(dataIndex)?.item
    }

    override fun getItemCount(): Int {
        return data.size + SHADOW_COUNT
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 data items itemCount is 5: positions 0 and 4 are spacers and 1 to 3 are items.
        return if (position == 0 || position == itemCount - 1) TYPE_SPACE else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getEOModelItemByPosition(position)?.let {
            (holder as? EODurationContentItem)?.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_SPACE) {
            // Uses the parent's measured size along the scroll axis. If the parent has not been
            // measured yet, this is 0 and the spacer gets no size.
            val recyclerViewSize = if (isLandScape) parent.measuredHeight.toFloat()
            else parent.measuredWidth.toFloat()
            // Example: a 400 px wide strip with itemViewSize 58 gives (400 - 58) / 2 = 171 px. A
            // 171 px spacer lets the first item's centre line up with the strip's centre.
            val spaceForItem = if (recyclerViewSize > itemViewSize) (recyclerViewSize - itemViewSize) / 2 else 0
            val view = Space(parent.context).apply {
                layoutParams = if (isLandScape) ViewGroup.LayoutParams(MATCH_PARENT, spaceForItem.toInt())
                else ViewGroup.LayoutParams(spaceForItem.toInt(), MATCH_PARENT)
            }
            return EODurationSpaceItem(view)
        }
        return EODurationContentItem(parent.inflate(R.layout.one_base_duration_item_view)).apply {
            // itemViewSize is used directly as pixels, truncated by toInt. It fixes the extent
            // along the scroll axis, and the other axis fills the parent.
            itemView.layoutParams = if (isLandScape) {
                ViewGroup.LayoutParams(MATCH_PARENT, itemViewSize.toInt())
            } else {
                ViewGroup.LayoutParams(itemViewSize.toInt(), MATCH_PARENT)
            }
        }
    }

    inner class EODurationSpaceItem(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class EODurationContentItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(eoModelItem: EOModelItem) {
            (itemView as? TextView)?.run {
                text = eoModelItem.item.content
                // itemTextSize is applied in raw pixels, not sp.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, eoModelItem.itemStyle.itemTextSize)
                setTypeface(typeface, eoModelItem.itemStyle.itemTextStyle)
                // The branch below sets the typeface again, so a selected row ends on DEFAULT_BOLD
                // and every other row on DEFAULT, each with itemTextStyle.
                if (eoModelItem.selected) {
                    setTextColor(eoModelItem.itemStyle.itemSelectTextColor)
                    setTypeface(Typeface.DEFAULT_BOLD, eoModelItem.itemStyle.itemTextStyle)
                } else {
                    setTextColor(eoModelItem.itemStyle.itemNormalTextColor)
                    setTypeface(Typeface.DEFAULT, eoModelItem.itemStyle.itemTextStyle)
                }
            }
        }

        init {
            itemView.setOnClickListener {
                // Passes the adapter position, which includes the leading spacer, so callers
                // subtract 1 to get a data index. It is RecyclerView.NO_POSITION if the holder is
                // no longer bound.
                onItemClick?.invoke(absoluteAdapterPosition)
            }
        }
    }

    /**
     * Takes a data index. Example: dataIndex 2 selects adapter position 3.
     */
    fun selectItem(dataIndex: Int) {
        val selectIndex = dataIndex + 1
        // dataIndex -1 maps to position 0 and passes this check. It then clears the old selection
        // without flagging any row, since position 0 is a spacer.
        if (selectIndex !in 0..itemCount) return
        // Reselecting the current item returns without rebinding anything.
        if (selectIndex == currentSelectIndex) return
        val lastSelectIndex = currentSelectIndex
        currentSelectIndex = selectIndex
        getEOModelItemByPosition(lastSelectIndex)?.selected = false
        getEOModelItemByPosition(currentSelectIndex)?.selected = true
        // Both rows are rebound so bind() reapplies the normal and selected colours from their
        // updated flags.
        notifyItemChanged(lastSelectIndex)
        notifyItemChanged(currentSelectIndex)
    }
}
