/*
 * Shows beauty composer items in a RecyclerView, with a fixed "none" entry at adapter position 0
 * followed by the items, so adapter position p maps to itemList index p - 1. The adapter and its
 * view holders share the selected position and the isSelected flags stored on the item objects
 * themselves. A click updates those flags, redraws the whole list and then tells the listener. The
 * title line count is measured once, at construction, from the longest title and applied to every
 * row.
 */
package com.volcengine.effectone.recorderui.beauty

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.beauty.data.ComposerCloseItem
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.utils.SizeUtil
import com.volcengine.effectone.utils.inflate
import com.volcengine.effectone.widget.EOToaster

import androidx.core.content.ContextCompat

internal open class BeautyItemAdapter(
    private val itemList: List<ComposerItem>,
    private var closeItem: ComposerCloseItem,
    private val listener: OnItemClickListener,
    private val showPoint: Boolean = true,
) : RecyclerView.Adapter<BeautyItemAdapter.ViewHolder>() {
    /**
     * Adapter position of the selection: 0 for the close item, item index + 1 for an item, -1 when
     * nothing is selected.
     */
    private var currentSelectedPosition = -1
    /**
     * Width a title is assumed to wrap at, in pixels; it is used only to estimate the line count.
     */
    private var normalTextWidth = SizeUtil.dp2px(62f)
    private var normalTextSize = SizeUtil.dp2px(12f)
    /**
     * Upper limit for curShowTitleMaxLines.
     */
    private var showTitleMaxLines = 2
    /**
     * Line count applied to every title row; init replaces this starting value.
     */
    private var curShowTitleMaxLines = 1

    init {
        // The close item takes priority. Otherwise, if itemList[2] is the first selected item, the
        // position becomes 3; with no selection it stays -1.
        if (closeItem.isSelected) {
            currentSelectedPosition = 0
        } else {
            (itemList.indexOfFirst { it.isSelected }).takeIf { it != -1 }
                ?.also { currentSelectedPosition = it + 1 }
        }
        checkItemsTitleMaxLines()
    }

    /**
     * Clears only the close item and the item at currentSelectedPosition. It does not notify the
     * adapter, so rows keep their look until they are rebound.
     */
    fun clearSelectState() {
        if (closeItem.isSelected) {
            closeItem.isSelected = false
        }
        getItemByPosition(currentSelectedPosition)?.isSelected = false
        currentSelectedPosition = -1
    }

    /**
     * 检测实际数据源中的每一个item支持的行数
     */
    private fun checkItemsTitleMaxLines() {
        val paint = TextPaint().apply {
            textSize = normalTextSize.toFloat()
            typeface = Typeface.DEFAULT
        }
        // Picks the title with the most characters, not the widest measured text. An empty list
        // gives "", which measures 0 and yields 1 line.
        val maxItemTitle = itemList.maxByOrNull {
            it.title.length
        }?.title ?: ""
        // If normalTextWidth is 124 px, a title measuring 150 px gives 1 + 1 = 2 lines; one
        // measuring 300 px gives 3, capped to 2.
        curShowTitleMaxLines =
            ((paint.measureText(maxItemTitle) / normalTextWidth).toInt() + 1).let {
                if (it > showTitleMaxLines) showTitleMaxLines else it
            }
    }

    /**
     * Returns null for position 0 (the close item), for -1 and for positions past the list.
     */
    fun getItemByPosition(position: Int): ComposerItem? {
        val itemPosition = position - 1
        if (itemPosition in itemList.indices) {
            return itemList[itemPosition]
        }
        return null
    }

    override fun getItemCount(): Int {
        // One extra row for the close item at position 0.
        return itemList.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == 0) {
            holder.bindCloseItem()
            return
        }
        val item = getItemByPosition(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Close rows and item rows share one layout and one view type; the bind method chosen in
        // onBindViewHolder decides how a row looks.
        return ViewHolder(parent.inflate(R.layout.eo_recorder_layout_beauty_item))
    }

    @SuppressLint("NotifyDataSetChanged")
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ShapeableImageView =
            itemView.findViewById(R.id.eo_recorder_beauty_item_image)
        private val textView: TextView = itemView.findViewById(R.id.eo_recorder_beauty_item_text)
        private val pointView: ShapeableImageView =
            itemView.findViewById(R.id.eo_recorder_beauty_item_point)

        init {
            // Set once per holder, so the position is read from absoluteAdapterPosition at click
            // time, not at bind time.
            itemView.setOnClickListener {
                if (NoDoubleClickUtils.isDoubleClick(it)) {
                    return@setOnClickListener
                }
                val position = absoluteAdapterPosition
                if (position == 0) {
                    // Clicking the already selected close item does nothing. Selecting it leaves
                    // the items' isSelected flags and currentSelectedPosition as they are; bind
                    // then dims every item because closeItem.isSelected is true.
                    if (!closeItem.isSelected) {
                        closeItem.isSelected = true
                        listener.onCloseClick()
                        this@BeautyItemAdapter.notifyDataSetChanged()
                    }
                    return@setOnClickListener
                }
                getItemByPosition(position)?.let { item ->
                    if (!item.enable) {
                        EOToaster.show(AppSingleton.instance, R.string.eo_camera_toast_beauty_items_conflict_with_stick)
                        return@setOnClickListener
                    }
                    // Leaves exactly one item selected, the clicked one at index position - 1.
                    itemList.forEachIndexed { index, composerItem ->
                        composerItem.isSelected = index == position - 1
                    }
                    closeItem.isSelected = false
                    currentSelectedPosition = position
                    // The flags and position are updated and the list refreshed before the
                    // listener runs, so the listener sees the new selection.
                    notifyDataSetChanged()
                    listener.onItemClick(item, position)
                }
            }
        }

        private fun setAlpha(alpha: Float) {
            imageView.alpha = alpha
            textView.alpha = alpha
            pointView.alpha = alpha
        }

        private fun setPrimaryStyle() {
            imageView.strokeColor =
                ContextCompat.getColorStateList(AppSingleton.instance, R.color.Primary)
            textView.setTextColor(AppSingleton.instance.getColor(R.color.Primary))
            textView.setTypeface(Typeface.DEFAULT_BOLD)
            pointView.setImageResource(R.color.Primary)
        }

        private fun setWhiteStyle() {
            imageView.strokeColor = null
            textView.setTextColor(AppSingleton.instance.getColor(R.color.ConstTextInverse5))
            pointView.setImageResource(R.color.ConstTextInverse1)
            textView.setTypeface(Typeface.DEFAULT)
        }

        private fun showOrHidePoint(show: Boolean) {
            pointView.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Point and style are set on every bind because holders are recycled between rows.
         */
        fun bind(item: ComposerItem) {
            // 图标
            EffectOneSdk.imageLoader.loadImageView(imageView, item.resourceItem)
            val title = item.title
            // 名字
            if (title.isNotEmpty()) {
                textView.text = title
                textView.setLines(curShowTitleMaxLines)
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }

            // 是否显示红点
            if (showPoint) {
                // An item with children shows a point when any child wants one, unless the item's
                // own close child is selected.
                if (item.hasChild()) {
                    if (!item.closeItem.isSelected) {
                        val hasPoint = item.items.firstOrNull {
                            it.showPoint()
                        } != null
                        showOrHidePoint(hasPoint)
                    } else {
                        pointView.visibility = View.INVISIBLE
                    }
                } else {
                    showOrHidePoint(item.showPoint())
                }
            } else {
                pointView.visibility = View.INVISIBLE
            }
            // Disabled items, and enabled items while the close item is selected, are drawn white
            // at 0.34 alpha. An item with children always stays white. Only a selected leaf gets
            // the primary style.
            if (item.enable) { // 可用
                if (closeItem.isSelected) {
                    setWhiteStyle()
                    setAlpha(0.34f)
                } else {
                    setAlpha(1f)
                    if (item.hasChild()) {
                        setWhiteStyle()
                    } else {
                        if (item.isSelected) {
                            setPrimaryStyle()
                        } else {
                            setWhiteStyle()
                        }
                    }
                }
            } else { // 不可用
                setWhiteStyle()
                setAlpha(0.34f)
            }
        }

        /**
         * Resets alpha because a recycled holder may have been dimmed by bind. The stroke set here
         * is then replaced by whichever style follows.
         */
        open fun bindCloseItem() {
            textView.text = AppSingleton.instance.getString(com.volcengine.effectone.baseui.R.string.eo_base_item_none)
            imageView.setImageResource(com.volcengine.effectone.baseui.R.drawable.eo_base_item_none)
            imageView.strokeColor = ContextCompat.getColorStateList(AppSingleton.instance, R.color.Primary)
            imageView.alpha = 1f
            textView.alpha = 1f
            pointView.alpha = 1f

            if (closeItem.isSelected) {
                setPrimaryStyle()
            } else {
                setWhiteStyle()
            }
            // The close row never shows a point.
            pointView.visibility = View.INVISIBLE

        }
    }
}
