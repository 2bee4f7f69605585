/*
 * Shows effect resources in a RecyclerView and turns touches on each row into either a single-tap
 * selection or a long press-and-hold. A touch listener on every row passes all events to a
 * GestureDetector. Taps move the selection and fire onItemClick for REMOTE items. A long press on
 * a DOWNLOADED item fires onStartPress, enlarges its icon and selects it, and the later unconsumed
 * up fires onStopPress and shrinks the icon back. The selection lives both in currentSelectedIndex
 * and in each wrapper's selected flag, which bindData turns into the icon stroke.
 */
package com.volcengine.effectone.editorui.effect

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.inflate
import com.volcengine.effectone.widget.DownloadView
import com.volcengine.effectone.widget.DownloadView.DownloadState

import androidx.appcompat.content.res.AppCompatResources

class EffectItemListAdapter(private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<EffectItemListAdapter.EffectItemViewHolder>() {

    companion object {
        private const val TAG = "EffectList"
    }

    /**
     * Indexed by adapter position.
     */
    private val data = mutableListOf<EffectItemWrapper>()
    /**
     * -1 means nothing is selected; it is kept in step with the wrappers' selected flags.
     */
    private var currentSelectedIndex = -1
    /**
     * Cleared on long press and set back on an up or cancel event that the gesture detector did not
     * consume.
     */
    var canScroll = true

    /**
     * Fired only after a tap moves the selection onto a REMOTE item, with that item and its
     * adapter position.
     */
    var onItemClick: ((EffectItemWrapper, Int) -> Unit)? = null
    /**
     * The long-press start and release callbacks fire only for DOWNLOADED items.
     */
    var onStartPress: ((EffectItemWrapper, Int) -> Unit)? = null
    var onStopPress: ((EffectItemWrapper, Int) -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    inner class EffectItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ShapeableImageView = itemView.findViewById(R.id.editor_effect_item_image)
        private val title: TextView = itemView.findViewById(R.id.editor_effect_item_text)
        private val downloadView: DownloadView =
            itemView.findViewById(R.id.editor_effect_item_download_view)

        private val gestureDetector = GestureDetector(
            itemView.context,
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    LogKit.i(TAG, "click")
                    // absoluteAdapterPosition is NO_POSITION (-1) while the holder is unbound or
                    // being removed; getOrNull then gives null and the tap is not consumed.
                    val holderPosition = absoluteAdapterPosition
                    val item = data.getOrNull(holderPosition)
                    if (item == null) {
                        return false
                    }
                    // Tapping the already selected item does nothing but consumes the event.
                    if (holderPosition == currentSelectedIndex) {
                        return true
                    }
                    val oldPosition = currentSelectedIndex
                    val newPosition = holderPosition
                    currentSelectedIndex = newPosition
                    // Example: moving from 2 to 5 clears item 2's flag and sets item 5's, then
                    // rebinds both so bindData redraws their strokes; with no prior selection
                    // (-1), only row 5 rebinds.
                    data.getOrNull(oldPosition)?.selected = false
                    data.getOrNull(newPosition)?.selected = true

                    if (oldPosition != -1) {
                        notifyItemChanged(oldPosition)
                    }
                    notifyItemChanged(newPosition)

                    // 仅未下载的特效触发点击回调
                    when (item.state) {
                        // Only REMOTE items fire onItemClick. The tap is consumed in every state,
                        // so the up handler below does not fire onStopPress for a tap.
                        DownloadState.REMOTE -> {
                            onItemClick?.invoke(item, holderPosition)
                            return true
                        }

                        else -> {}
                    }

                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    LogKit.i(TAG, "onLongPress")
                    canScroll = false
                    val holderPosition = absoluteAdapterPosition
                    val item = data.getOrNull(holderPosition)
                    // A long press on any other state still clears canScroll but fires nothing and
                    // leaves the icon unscaled.
                    if (item != null && item.state == DownloadState.DOWNLOADED) {
                        onStartPress?.invoke(item, holderPosition)
                        iconView.apply {
                            // Enlarges the icon to 1.17 over 300 ms; the up handler animates it
                            // back to 1.0.
                            animate().scaleX(1.17F).scaleY(1.17F).setDuration(300).start()
                        }
                        // Recolors strokes directly on existing holders rather than through
                        // notifyItemChanged.
                        selectedPosition(holderPosition)
                    }
                }

            })

        init {
            itemView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // A cancel counts as the end of the gesture only after a long press has
                    // cleared canScroll.
                    val isUp = event.action == MotionEvent.ACTION_UP ||
                        (event.action == MotionEvent.ACTION_CANCEL && !canScroll)
                    // Every event goes to the detector first. A tap's up is consumed by
                    // onSingleTapUp, but the up after a long press is not, so only that release
                    // reaches the stop branch.
                    val consume = gestureDetector.onTouchEvent(event)
                    if (!consume && isUp) {
                        LogKit.i(TAG, "onUp")
                        // Scrolling is re-enabled on any unconsumed up, whatever the item's state.
                        canScroll = true
                        val holderPosition = absoluteAdapterPosition
                        val item = data.getOrNull(holderPosition)
                        if (item != null && item.state == DownloadState.DOWNLOADED) {
                            onStopPress?.invoke(item, holderPosition)
                            iconView.apply {
                                animate().scaleX(1.0f).scaleY(1.0f).setDuration(300)
                                    .withEndAction { notifyDataSetChanged() }
                                    .start()
                            }
                        }
                    }

                    // Claiming every event, including the down, keeps the rest of the gesture
                    // coming to this row.
                    return true
                }
            })
        }

        fun bindData(item: EffectItemWrapper) {
            EffectOneSdk.imageLoader.loadImageView(
                iconView, item.resource,
                ImageOption.Builder()
                    .width(iconView.measuredWidth)
                    .height(iconView.measuredHeight)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .build()
            )
            title.text = item.resource.title
            downloadView.setState(item.state)
            // Setting or clearing the stroke on every bind stops a recycled holder from keeping a
            // stale stroke.
            if (item.selected) {
                iconView.strokeColor =
                    AppCompatResources.getColorStateList(AppSingleton.instance, R.color.TextPrimary)
            } else {
                iconView.strokeColor = null
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EffectItemViewHolder {
        return EffectItemViewHolder(parent.inflate(R.layout.eo_editor_effect_item_content))
    }

    override fun onBindViewHolder(holder: EffectItemViewHolder, position: Int) {
        val item = data[position]
        holder.bindData(item)
    }

    /**
     * Replaces the contents in place without any notify call and leaves currentSelectedIndex
     * unchanged.
     */
    fun updateData(list: List<EffectItemWrapper>) {
        data.clear()
        data.addAll(list)
    }

    fun updateState(position: Int, state: DownloadState) {
        // -1 is ignored. An out-of-range position skips the state change but still calls
        // notifyItemChanged.
        if (position == -1) {
            return
        }
        data.getOrNull(position)?.state = state
        notifyItemChanged(position)
    }

    /**
     * Null when nothing is selected or the index is out of range.
     */
    val selectedItem: EffectItemWrapper?
        get() = data.getOrNull(currentSelectedIndex)

    /**
     * Fires no callbacks and rebinds no rows. It only recolors the holders the RecyclerView has
     * for the old and new positions; other rows pick up the flag when next bound.
     */
    fun selectedPosition(index: Int) {
        val oldPosition = currentSelectedIndex
        val newPosition = index
        if (newPosition == oldPosition) {
            return
        }
        currentSelectedIndex = newPosition
        data.getOrNull(oldPosition)?.selected = false
        data.getOrNull(newPosition)?.selected = true
        // 通知UI更新
        if (oldPosition != -1) {
            getIconViewByIndex(oldPosition)?.setStrokeColor(null)
        }
        if (newPosition != -1) {
            getIconViewByIndex(newPosition)?.strokeColor =
                AppCompatResources.getColorStateList(AppSingleton.instance, R.color.TextPrimary)
        }
    }

    /**
     * Null when the position has no holder, such as a row that has scrolled off screen.
     */
    private fun getIconViewByIndex(newIndex: Int): ShapeableImageView? {
        val holder =
            recyclerView.findViewHolderForAdapterPosition(newIndex) as? EffectItemViewHolder
                ?: return null
        return holder.iconView
    }
}
