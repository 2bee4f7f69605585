/*
 * Draws a rounded outline sized to one slot of a strip whose measured width is split into slots of
 * about 34dp, and can overlay a tag bitmap near the top of that outline. onMeasure computes the
 * slot count and the outline rectangle, which onDraw then strokes. drawRecommendTag switches the
 * overlay on or off. Detaching from the window recycles the bitmap, so a reattached view needs a
 * new recommendTag.
 */
package com.ss.android.ugc.tools.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.ss.android.ugc.tools.utils.UIUtils

import android.view.View

class VideoCoverFrameView @JvmOverloads constructor(
    context: Context
) : View(context) {
    companion object {
        const val NORMAL_STROKE_WIDTH_DP = 2
        private const val NORMAL_COLOR = -1//颜色描边为白色。
        private const val ITEM_WIDTH_DP = 34f//每个分隔item width的大小
        private const val ITEM_HEIGHT_DP = 46f//高度为46dp
        /**
         * Fraction of the outline height left between the outline top and the tag bitmap; for an
         * outline 138px tall the tag starts about 9.4px below it.
         */
        const val BG_TOP_MARGIN_RATIO = 3.0f / 44.0f
        const val BG_WIDTH_RATIO = 24.0f / 31.0f
        const val BG_HEIGHT_RATIO = 7.0f / 22.0f
    }

    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Serves both as the corner radius and as the starting stroke width: 2dp converted to pixels.
     */
    private val mRadius: Float
    private var mRectF = RectF()
    /**
     * Overwritten by each measure pass with how many 34dp slots fit in the measured width.
     */
    var itemCount = 7
    var fixSize: Int? = null

    init {
        mPaint.style = Paint.Style.STROKE
        mPaint.color = NORMAL_COLOR
        val radius = UIUtils.dip2Px(context, 2f).toInt()
        mRadius = radius.toFloat()
        mPaint.strokeWidth = mRadius
        setPadding(radius, radius, radius, radius)
    }

    var recommendTag: Bitmap? = null
    private var needDrawTag: Boolean = false
    private val tagPaint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * Has no effect while recommendTag is null, so the bitmap must be assigned first; it redraws
     * only when the flag actually changes.
     */
    fun drawRecommendTag(drawTag: Boolean) {
        if (recommendTag != null) {
            val didDrawTag = needDrawTag
            needDrawTag = drawTag
            if (didDrawTag != needDrawTag) {
                invalidate()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The view treats the bitmap as its own and recycles it here, so the same bitmap must not
        // be shared with other views.
        if (recommendTag != null && !recommendTag!!.isRecycled) {
            recommendTag?.recycle()
        }
        recommendTag = null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint)
        if (needDrawTag && recommendTag != null) {
            val tagTop = BG_TOP_MARGIN_RATIO * mRectF.height() + mRectF.top
            // Centers the tag horizontally and draws it at its own pixel size, since the
            // destination rectangle matches the bitmap's width and height.
            val tagLeft = (mRectF.width() - recommendTag!!.width) / 2 + mRectF.left
            val tagBottom = tagTop + recommendTag!!.height
            val tagRight = tagLeft + recommendTag!!.width
            val tagF = RectF(tagLeft, tagTop, tagRight, tagBottom)
            canvas.drawBitmap(recommendTag!!, null, tagF, tagPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        itemCount = (measuredWidth / UIUtils.dip2Px(context, ITEM_WIDTH_DP)).toInt()
        // With less than one slot of width, the measurement from super is kept and mRectF keeps
        // its previous bounds.
        if (itemCount == 0) {
            return
        }
        // fixSize与计算出的个数不同时按fixSize均分宽度，否则按itemCount均分
        val itemWidth = if (fixSize != null && itemCount != fixSize) {
            measuredWidth / fixSize!!
        } else {
            measuredWidth / itemCount
        }
        val measuredHeight = measuredHeight
        // Insets the outline by half the stroke width so the whole stroke stays inside the view.
        val offset = mRadius / 2
        mRectF.set(offset, offset, itemWidth - offset, measuredHeight.toFloat() - offset)
        setMeasuredDimension(itemWidth, measuredHeight)
    }

    fun setStrokeColor(strokeColor: Int) {
        mPaint.color = strokeColor
    }

    fun setStrokeWidth(strokeWidth: Int) {
        mPaint.strokeWidth = strokeWidth.toFloat()
    }
}
