/*
 * An image button that shows one drawable from XML when checked and another when unchecked.
 * Construction reads selectSrc and unSelectSrc into fields and shows the unchecked one, and toggle
 * then picks a drawable from the new checked state.
 */
package com.ss.android.ugc.tools.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.bytedance.cukaie.runtime.R
import com.google.android.material.internal.CheckableImageButton

class AVCheckableImageButton : CheckableImageButton {
    private var unSelectDrawable: Drawable? = null
    private var selectDrawable: Drawable? = null

    /**
     * Each shorter constructor passes on to the three-argument one, so init runs exactly once.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    @SuppressLint("RestrictedApi")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // With null attrs there is no typed array, so both drawables stay null and the first image
        // is left as it is; a later toggle then sets a null image.
        var typeArray = attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.AVCheckableImageButton)
        }
        typeArray?.apply {
            selectDrawable = getDrawable(R.styleable.AVCheckableImageButton_selectSrc)
            unSelectDrawable = getDrawable(R.styleable.AVCheckableImageButton_unSelectSrc)
            setImageDrawable(unSelectDrawable)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun toggle() {
        // super.toggle runs first so that isChecked already holds the new state when the drawable
        // is chosen.
        super.toggle()
        // 设置选中与非选中状态
        setImageDrawable(if (isChecked) selectDrawable else unSelectDrawable)
    }
}
