/*
 * Draws an image span whose drawable is vertically centred on the text line, and can be shifted
 * right by translateX. getSize reports the span width and rewrites the line's font metrics around
 * the image, and draw paints it at the matching offset. Both ask shouldDrawImg first. When a
 * length is given, hasDrawn lets a span piece shorter or longer than that length draw once and
 * then be skipped.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

open class CenterImageSpan : ImageSpan {
    private var mLength: Int? = null

    constructor(context: Context?, resourceId: Int) : super(context!!, resourceId)
    @JvmOverloads
    constructor(
        drawable: Drawable?,
        length: Int? = null
    ) : super(
        (drawable)!!
    ) {
        mLength = length
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (shouldDrawImg(start,end)) {
            val drawable = drawable
            val fm = paint.fontMetricsInt
            // Centres the drawable on the midpoint of ascent and descent: with y=100, ascent=-40,
            // descent=10 and bounds.bottom=30, transY=(110+60)/2-15=70.
            val transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
            canvas.save()
            canvas.translate(x + translateX, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()

            // Only a span piece whose length differs from mLength marks itself drawn, so the next
            // such piece gets zero width and no drawing.
            if(mLength != null && mLength != end-start) {
                hasDrawn = true
            }
            return
        }

        // A skipped draw clears the flag, so skipped and drawn pieces alternate.
        hasDrawn = false
    }

    override fun getSize(
        paint: Paint, text: CharSequence,
        start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        if(shouldDrawImg(start,end)){
            val drawable = drawable
            val rect = drawable.bounds

            if (fm != null) {
                val textMetrics = paint.fontMetricsInt
                val lineHeight = textMetrics.bottom - textMetrics.top
                // Example: top=-48 and bottom=12 give lineHeight 60, and a 40 px drawable gives
                // 20, so lineCenter=15, descent=5 and ascent=-35.
                val drawableHeight = (rect.bottom - rect.top) / 2
                val lineCenter = lineHeight / 4
                val descent = drawableHeight - lineCenter
                val ascent = -(drawableHeight + lineCenter)
                fm.descent = descent
                fm.bottom = descent
                fm.ascent = ascent
                fm.top = ascent
            }
            return rect.right + translateX
        }
        // A skipped piece takes no horizontal space.
        return 0
    }

    var translateX = 0
    private var hasDrawn = false

    // A span covering only part of the expected length is drawn once, then skipped
    private fun shouldDrawImg(start: Int,end: Int):Boolean{
        if(mLength == null){
            return true
        } else if(mLength == end-start) {
            return true
        }else if(hasDrawn) {
            return false
        }
        return true
    }
}
