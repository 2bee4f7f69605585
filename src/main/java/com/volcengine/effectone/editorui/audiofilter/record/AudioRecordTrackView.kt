/*
 * Shows a horizontal strip of thumbnail bitmaps together with a colored cover view in a scroll
 * container, and keeps both at one shared offset, currentX. Drags on the HorizontalScrollView go
 * through a GestureDetector into performScroll. performScroll clamps the offset, scrolls the
 * RecyclerView by the delta and the scroll view to the absolute offset, then reports progress
 * through onProgress. setProgress drives the same path from outside without clamping.
 * initFrameCount needs the view laid out, because item width comes from the list's height and the
 * padding from the view's width, and addFrameData does nothing until it has run.
 */
package com.volcengine.effectone.editorui.audiofilter.record

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.tools.utils.UIUtils
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.widget.EOEditorColorfulView
import kotlin.math.max

@SuppressLint("ClickableViewAccessibility")
class AudioRecordTrackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Width-to-height ratio of one thumbnail: getItemWidth divides the list height by it, so a
         * height of 160 gives an item width of 90.
         */
        private const val SURFACE_RATIO = 16f / 9f
    }

    /**
     * Created lazily with the cover color and corner radius; initFrameCount sizes it to
     * contentWidth and adds it to contentContainer.
     */
    val colorfulView: EOEditorColorfulView by lazy {
        EOEditorColorfulView(context).apply {
            colorList = arrayListOf(context.getColor(R.color.eo_audio_record_cover_color))
            colorRadius = context.resources.getDimension(R.dimen.eo_editor_audio_track_radius)
        }
    }

    /**
     * These lazy lookups resolve because inflate in init runs before any of them is first read.
     */
    private val contentContainer : LinearLayout by lazy {
        findViewById(R.id.scroll_content_container)
    }

    private val scrollView : HorizontalScrollView by lazy {
        findViewById(R.id.eo_record_mask_scroll_view)
    }
    private val layoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
    }

    private val frameListView : RecyclerView

    private var frameCount : Int = 0
    private var currentX : Int = 0 //真实滚动

    private var frameListAdapter : AudioRecordFrameRecyclerAdapter ? = null

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener(){
            override fun onDown(e: MotionEvent): Boolean {
                return super.onDown(e)
            }
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // distanceX is the finger's travel since the previous scroll event and is positive
                // when dragging left, which moves the content forward.
                if (isEnabled) {
                    performScroll(distanceX.toInt(), true)
                }
                return true
            }
        })
    }

    init {
        inflate(context, R.layout.eo_audio_record_track_view, this)
        val frameList = findViewById<RecyclerView>(R.id.eo_record_frame_list_view)
        frameList.overScrollMode = OVER_SCROLL_NEVER
        // Returning true consumes every touch, so the HorizontalScrollView never scrolls on its
        // own and all movement goes through performScroll.
        scrollView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

        frameListView = frameList
    }

    private fun clearFrameList() {
        frameListAdapter?:return
        frameListAdapter!!.clearFrameData()
    }

    /**
     * Total strip width: for example, 10 frames of width 90 give 900. It is 0 before layout or
     * before initFrameCount sets frameCount.
     */
    private val contentWidth: Int
        get() {
            return getItemWidth() * frameCount
        }

    private fun performScroll(deltaX: Int, byUser: Boolean) {
        var byX = deltaX
        val oldX = currentX
        val totalW = contentWidth
        if (byUser) {
            // User drags are clamped to 0..contentWidth, and byX becomes the move actually taken:
            // from 50, a delta of -80 stops at 0, so byX is -50.
            currentX = max(oldX + byX, 0).coerceAtMost(totalW)
            byX = currentX - oldX
        } else {
            // Moves requested by setProgress are applied without clamping.
            currentX += byX
        }

        // The list moves by a relative delta while the scroll view jumps to the absolute offset,
        // so the two stay aligned only while both start from currentX.
        frameListView.scrollBy(byX, 0)
        scrollView.scrollTo(currentX, 0)

        // Progress is the offset as a fraction of contentWidth, for example 270 / 900 = 0.3.
        val progress = if (currentX == 0) 0f else currentX / totalW.toFloat()
        onProgress?.invoke(progress, byUser)
    }

    var onProgress : ((currentProgress : Float,byUser: Boolean) -> Unit) ? = null

    /**
     * Ignored until initFrameCount has created the adapter.
     */
    fun addFrameData(bitmap: Bitmap){
        frameListAdapter?:return
        frameListAdapter!!.addFrameData(bitmap)
    }

    fun getItemHeight() : Int = frameListView.height

    fun getItemWidth() : Int = (getItemHeight() / SURFACE_RATIO).toInt()


    /**
     * 缩略图列长度设置
     */
    fun initFrameCount(count : Int){
        frameCount = count
        frameListAdapter = AudioRecordFrameRecyclerAdapter(
            context, count,
            UIUtils.getScreenWidth(context.applicationContext), getItemWidth()
        )

        frameListView.adapter = frameListAdapter
        frameListView.layoutManager = layoutManager
        val mockWidth = contentWidth

        // Padding each side by half the view's width lets the start and end of the content reach
        // the view's middle at offsets 0 and contentWidth.
        contentContainer.setPadding(width / 2, 0, width / 2, 0)
        colorfulView.layoutParams = LinearLayout.LayoutParams(mockWidth, LinearLayout.LayoutParams.MATCH_PARENT)
        contentContainer.addView(colorfulView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the adapter's frame data when the view leaves the window; this does nothing if
        // initFrameCount never ran.
        clearFrameList()
    }

    fun setProgress(progress: Float) {
        // Converts the fraction into a target offset and passes the difference: progress 0.5 with
        // contentWidth 900 and currentX 300 gives a delta of 150, which is reported with byUser
        // false.
        performScroll((contentWidth * progress).toInt() - currentX, false)
    }
}
