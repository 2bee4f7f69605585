/*
 * A text view whose marquee is switched by isMarqueeEnable: isFocused reports that flag. Each real
 * change of the flag replays onWindowFocusChanged with the new value, so the view re-evaluates its
 * focus-driven marquee.
 */
package com.ss.android.ugc.tools.view.widget

import android.content.Context
import android.util.AttributeSet
import com.ss.android.ugc.tools.view.style.StyleTextView
import kotlin.jvm.JvmOverloads

class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StyleTextView(context, attrs, defStyleAttr) {

    var isMarqueeEnable: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                onWindowFocusChanged(value)
            }
        }

    override fun isFocused(): Boolean {
        return isMarqueeEnable
    }

}
