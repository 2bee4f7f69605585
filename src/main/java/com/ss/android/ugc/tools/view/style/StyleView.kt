/*
 * A plain view whose background can come from style attributes: at construction, a drawable parsed
 * from attrs replaces the background when one is found.
 */
package com.ss.android.ugc.tools.view.style

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 可通过样式属性设置背景的 View
 */
open class StyleView : View {
    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        parseStyleBackgroundAttr(context, attrs)?.let { background = it }
    }
}
