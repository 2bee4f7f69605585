/*
 * Picks a stroke color from a fixed table keyed by text color, falling back to -1, and sizes the
 * stroke in proportion to text size.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.util.TypedValue
import com.ss.android.ugc.tools.utils.UIUtils

object TextStickerStrokeHelper {
    // 根据 srcColor 生成描边颜色
    fun getStrokeColor(srcColor: Int): Int {
        // -14400333 - -864954
        // -469015 - -2988141
        // -27843 - -12052986
        return when (srcColor) {
            -805, -1, -864954 -> -16777216
            -469015 -> -2988141
            -14400333 -> -864954
            -27843 -> -12052986
            else -> -1
        }
    }

    // 根据字体大小计算描边宽度
    fun getStrokeWidth(context: Context, textSize: Float): Float {
        val stdTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 28f, context.resources.displayMetrics
        )
        // The stroke is dip2Px(4f) per 28dp of text, so text twice the pixel size of 28dp gets
        // twice that stroke.
        return UIUtils.dip2Px(context, 4f) / stdTextSize * textSize
    }
}
