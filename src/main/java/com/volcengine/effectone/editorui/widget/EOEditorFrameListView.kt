/*
 * Shows a row of frame thumbnails with a seek bar over it and turns the bar's touch events into
 * callbacks. The inflated layout supplies both views, and initSeekBar routes the bar's events into
 * onStartTrackingTouch, onProgressChanged and onStopTrackingTouch while keeping isTracking
 * current. The first measure with a usable width splits that width into ITEM_COUNT slots and only
 * then builds the adapter, so frame data can be added only after that measure. Subclasses can
 * replace the layout, the seek bar and the width rule.
 */
package com.volcengine.effectone.editorui.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.utils.SizeUtil
import kotlin.math.roundToInt

open class EOEditorFrameListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Number of thumbnail slots the strip width is split into.
         */
        const val ITEM_COUNT = 14
        /**
         * Seek bar scale; setProgress drops any value above it.
         */
        const val MAX_PROGRESS = 1000
    }

    open val layoutResource = R.layout.one_editor_layout_frame_list
    /**
     * Created in initFrameList on the first usable measure, so addFrameData or clearFrameList
     * before then throws because the property is still unset.
     */
    private lateinit var frameListAdapter: EOEditorFrameListAdapter
    val frameList: RecyclerView
    val seekBar: ISeekBarWrapper<*>
    var itemWidth = 0
        private set
    private var endItemWidth = 0
    /**
     * Inset taken off both sides of the width in getFrameListRealWidth.
     */
    private val slidePadding = SizeUtil.dp2pxF(7f)

    var onStartTrackingTouch: (() -> Unit)? = null
    var onStopTrackingTouch: (() -> Unit)? = null
    var onProgressChanged: ((progress: Int, end: Boolean) -> Unit)? = null
    /**
     * True from the touch start callback to the touch stop callback; setProgress is ignored in
     * that time so outside updates do not overwrite a drag in progress.
     */
    var isTracking = false

    init {
        View.inflate(context, layoutResource, this)
        frameList = findViewById(R.id.one_editor_effect_panel_frame_list)
        seekBar = initSeekBar()
    }

    private fun initFrameList() {
        frameListAdapter = EOEditorFrameListAdapter(ITEM_COUNT, itemWidth, endItemWidth)
        frameList.adapter = frameListAdapter
        // Horizontal strip that the user cannot scroll
        frameList.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false;
            }
        }
    }

    fun addFrameData(bitmap: Bitmap) {
        frameListAdapter.addFrameData(bitmap)
    }

    fun clearFrameList() {
        frameListAdapter.clearFrameData()
    }

    open fun initSeekBar(): ISeekBarWrapper<*> {
        val seekBar = findViewById<AppCompatSeekBar>(R.id.one_editor_effect_panel_seekbar)
        var defaultSeek = DefaultSeek(seekBar)
        defaultSeek.progress = 0
        defaultSeek.maxProgress = MAX_PROGRESS
        defaultSeek.setOnSeekBarChangeListener(object :
            OnSeekBarWrapperChangeListener<AppCompatSeekBar> {
            override fun onProgressChanged(
                wrapper: ISeekBarWrapper<AppCompatSeekBar>,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    onProgressChanged?.invoke(progress, false)
                }
            }

            override fun onStartTrackingTouch(wrapper: ISeekBarWrapper<AppCompatSeekBar>) {
                isTracking = true
                onStartTrackingTouch?.invoke()
            }

            override fun onStopTrackingTouch(wrapper: ISeekBarWrapper<AppCompatSeekBar>) {
                isTracking = false
                // Clears isTracking first so setProgress works again, then reports the final
                // position with end = true before the stop callback.
                onProgressChanged?.invoke(
                    defaultSeek.seekBar.progress,
                    true
                )
                onStopTrackingTouch?.invoke()
            }
        })
        return defaultSeek
    }

    open fun getFrameListRealWidth(widthMeasureSpec: Int): Int {
        var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        measuredWidth -= paddingStart
        measuredWidth -= paddingEnd
        // Example: a width of 1080 with paddings of 20 leaves 1040, minus two slide paddings,
        // rounded to the nearest pixel.
        return (measuredWidth - slidePadding * 2).roundToInt()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = getFrameListRealWidth(widthMeasureSpec)
        // Runs once: a width of 1000 gives itemWidth 71, and the last slot gets 1000 - 71*13 = 77.
        // While the width is below ITEM_COUNT, itemWidth stays 0 and this branch runs again on the
        // next measure.
        if (itemWidth == 0 && width >= 0) {
            itemWidth = width / ITEM_COUNT
            // The last item takes the remaining width
            endItemWidth = width - itemWidth * (ITEM_COUNT - 1)
            initFrameList()
        }
    }

    fun setProgress(progress: Int) {
        // Values above MAX_PROGRESS are dropped, not clamped.
        if (isTracking || progress > MAX_PROGRESS) return
        seekBar.progress = progress
    }

    fun setDragEnable(enable: Boolean) {
        seekBar.setEnable(enable)
    }
}
