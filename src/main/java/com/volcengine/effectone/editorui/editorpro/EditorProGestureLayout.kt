/*
 * Extends CommonGestureLayout only by setting a transparent background at construction;
 * @JvmOverloads adds one- and two-argument constructors for Java and XML inflation.
 */
package com.volcengine.effectone.editorui.editorpro

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.volcengine.effectone.gesture.CommonGestureLayout

class EditorProGestureLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : CommonGestureLayout(context, attrs) {

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }
}
