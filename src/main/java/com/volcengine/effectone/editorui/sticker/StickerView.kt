/*
 * Base frame layout for sticker views with a transparent background, whose subclasses report and
 * toggle whether a help box is shown.
 */
package com.volcengine.effectone.editorui.sticker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    abstract val isHelpBoxShowing: Boolean

    abstract fun setIsShowHelpBox(value: Boolean)

}
