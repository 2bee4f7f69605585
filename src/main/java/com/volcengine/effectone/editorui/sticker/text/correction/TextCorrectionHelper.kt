/*
 * Maps character offsets of a laid-out TextView to rectangles and hit-tests touch points against
 * them. measureXY measures one character from the Layout and font metrics, and getErrorRect trims
 * that result by fixed amounts. getErrorIndexRect joins the first and last characters of a range.
 * isRectInCenter compares a MotionEvent's raw coordinates with such a rectangle.
 */
package com.volcengine.effectone.editorui.sticker.text.correction

import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

object TextCorrectionHelper {
    /**
     * 接受错别字TextView的文本坐标，返回相对于屏幕的相对坐标(left, top, right, bottom)
     * 一个字的左上角的屏幕坐标应为该字的(左，上)，而右下角的屏幕坐标应为后一个字的(左，下)，若是当前最后一个字，则为该行末尾(右，下)
     */
    private fun measureXY(
        tv: TextView,
        marginTop: Int,
        poi: Int
    ): FloatArray {
        // All four values stay 0 when the offset is out of range or no layout exists yet, so
        // callers get a zero rectangle instead of an exception.
        val r = FloatArray(4)
        //超过范围则返回
        if ((poi >= tv.text.length || poi < 0)) {
            return r
        }
        val layout: Layout = tv.layout ?: return r
        val lineNum: Int = layout.getLineForOffset(poi)

        val fm: Paint.FontMetrics = tv.paint.fontMetrics
        // Extra font room above ascent and below descent, clamped to non-negative, trims the first
        // line's top and the last line's bottom.
        val topThreshold = kotlin.math.max(fm.ascent - fm.top, 0F)
        val bottomThreshold = kotlin.math.max(fm.bottom - fm.descent, 0F)

        // Only the vertical position adds parent and grandparent offsets; horizontal values count
        // from the TextView's left padding alone.
        val relativeTop =
            ((tv.paddingTop + tv.top + ((tv.parent as? RelativeLayout)?.top ?: 0)) + marginTop) +
                    (((tv.parent.parent as? ConstraintLayout)?.top ?: 0))
        r[0] = tv.paddingLeft + layout.getPrimaryHorizontal(poi)
        r[1] = relativeTop + if (lineNum == 0) topThreshold else layout.getLineBottom(lineNum - 1).toFloat()
        r[1] -= tv.lineSpacingExtra * 0.5f
        r[2] = tv.paddingLeft + layout.getSecondaryHorizontal(poi)
        r[3] = relativeTop + if (lineNum == tv.lineCount - 1) {
            layout.getLineBottom(lineNum) - bottomThreshold + 8 +
                    if (tv.textSize > 100) tv.lineSpacingExtra * 0.5f else 0f
        } else {
            layout.getLineBottom(lineNum) - tv.lineSpacingExtra * 0.5f
        }
        r[3] -= tv.lineSpacingExtra * 0.5f

        // Equal horizontals mean zero width, so the measured width of the character at poi is
        // added instead.
        if (r[0] == r[2]) {
            val nextWord = tv.text.toString().getOrNull(poi).toString()
            r[2] += tv.paint.measureText(nextWord)
        }
        return r
    }

    /**
     * 获取指定范围文字的相对于屏幕的坐标矩形
     *
     * @param titleTop pop拼接在输入框上方的y轴偏移量
     */
    fun getErrorIndexRect(textView: TextView, titleTop: Int, offset: Int, length: Int): RectF {
        val left = getErrorRect(textView, titleTop, offset)
        // With offset 3 and length 2 this measures characters 3 and 4; with length 1 both ends are
        // the same character.
        val right = getErrorRect(textView, titleTop, offset + length - 1)
        // A range whose ends lie on different lines, or a negative offset, gives an empty RectF.
        val rectf = if (left.top == right.top && offset >= 0) {
            RectF(
                left.left,
                left.top,
                right.right,
                right.bottom
            )
        } else {
            RectF()
        }
        return rectf
    }

    /**
     * 获取指定位置文字的相对于屏幕的坐标矩形
     *
     * @param titleTop pop拼接在输入框上方的y轴偏移量
     */
    fun getErrorRect(textView: TextView, titleTop: Int, poi: Int): RectF {
        val range: FloatArray = measureXY(textView, titleTop, poi)
        return RectF(range[0], range[1] - 8, range[2], range[3] - 4)
    }

    /**
     * 判断arg1是否位于arg0区间的中间
     */
    fun isRectInCenter(rect: RectF, event: MotionEvent): Boolean {
        // Strict comparisons, so a touch exactly on an edge counts as outside.
        return rect.left < event.rawX && rect.right > event.rawX && rect.top < event.rawY && rect.bottom > event.rawY
    }
}
