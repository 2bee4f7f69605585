/*
 * Shows template covers and titles in a RecyclerView and hands taps back to the caller through two
 * callbacks. Selection lives in each item's isSelected flag and in currentSelectedPosition. A tap
 * on the selected item fires editTemplateAction, and a tap elsewhere fires changeTemplateAction
 * with its position, but neither changes the selection. The caller moves the highlight with
 * selectPosition, which flips both flags and rebinds both rows so onBind restyles them.
 */
package com.talnenor.ui.cut.hl

import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.creativex.visibleOrGone
import com.talnenor.ui.R
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.inflate

/**
 * 模板列表适配器
 */
class TalneNorTemplateListAdapter(private val data: List<TalneNorPlayUIItem>) : RecyclerView.Adapter<TalneNorTemplateListAdapter.TalneNorTemplateItemHolder>() {

    /**
     * Starts at the first item flagged as selected, or -1 when none is. getOrNull turns -1 into
     * null, so the first selectPosition only sets the new flag.
     */
    private var currentSelectedPosition = data.indexOfFirst { it.isSelected }

    var changeTemplateAction: ((TalneNorPlayUIItem, Int) -> Unit)? = null
    var editTemplateAction: ((TalneNorPlayUIItem) -> Unit)? = null

    inner class TalneNorTemplateItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val borderView: View = view.findViewById<View>(R.id.template_item_selected_border)
        private val imageView: ImageView = view.findViewById<ImageView>(R.id.template_item_cover)
        private val shadowView: View = view.findViewById<View>(R.id.template_item_cover_shadow)
        private val editArea: View = view.findViewById<View>(R.id.template_item_edit_area)
        private val titleView: TextView = view.findViewById<TextView>(R.id.template_item_title)

        init {
            // 已选中的模板点击进入编辑，否则切换模板
            view.setOnClickListener {
                // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                // rebound or removed. getOrNull turns that into null, and the tap is ignored.
                val position = absoluteAdapterPosition
                val item = data.getOrNull(position)
                item?.apply {
                    if (this.isSelected) {
                        editTemplateAction?.invoke(item)
                    } else {
                        changeTemplateAction?.invoke(item, position)
                    }
                }
            }
        }

        fun onBind(item: TalneNorPlayUIItem) {
            // The cover is requested at the view's measured size, center-cropped, in RGB_565,
            // which drops alpha and uses two bytes per pixel.
            EffectOneSdk.imageLoader.loadImageView(imageView, item.item.eoResourceItem.icon,
                ImageOption.Builder()
                    .width(imageView.measuredWidth)
                    .height(imageView.measuredHeight)
                    .format(Bitmap.Config.RGB_565)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .build()
            )
            titleView.text = item.item.eoResourceItem.title
            // Both branches set every styled property because holders are recycled. Leaving one
            // out would carry a border or bold title over from an earlier item.
            if (item.isSelected) {
                borderView.visibleOrGone = true
                shadowView.visibleOrGone = true
                editArea.visibleOrGone = true
                titleView.typeface = Typeface.DEFAULT_BOLD
                titleView.setTextColor(AppSingleton.instance.getColor(R.color.Primary))
            } else {
                borderView.visibleOrGone = false
                shadowView.visibleOrGone = false
                editArea.visibleOrGone = false
                titleView.typeface = Typeface.DEFAULT
                titleView.setTextColor(AppSingleton.instance.getColor(R.color.TextTertiary))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalneNorTemplateItemHolder {
        return TalneNorTemplateItemHolder(parent.inflate(R.layout.talnenor_view_template_item))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: TalneNorTemplateItemHolder, position: Int) {
        data.getOrNull(position)?.let {
            holder.onBind(it)
        }
    }

    /**
     * For example, with item 2 selected, selectPosition(5) clears item 2, sets item 5 and rebinds
     * rows 2 and 5. Passing the current position only rebinds that row, and its flag stays true.
     */
    fun selectPosition(position: Int) {
        val lastPosition = currentSelectedPosition
        currentSelectedPosition = position
        data.getOrNull(lastPosition)?.isSelected = false
        data.getOrNull(currentSelectedPosition)?.isSelected = true
        notifyItemChanged(lastPosition)
        notifyItemChanged(currentSelectedPosition)
    }
}
