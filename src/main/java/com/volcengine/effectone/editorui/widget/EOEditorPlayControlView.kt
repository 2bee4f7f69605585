/*
 * Play-state overlay: the inflated icon is shown when playback stops and set to GONE when it
 * plays.
 */
package com.volcengine.effectone.editorui.widget

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.volcengine.effectone.editorui.R

class EOEditorPlayControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val playIcon: ImageView

    init {
        inflate(context, R.layout.one_editor_layout_surface_stop_icon, this)
        playIcon = findViewById(R.id.one_editor_surface_play_iv)

        val layoutTransition = LayoutTransition()
        // CHANGING is off by default in LayoutTransition; enabling it also animates children whose
        // layout changes without being added or removed.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        this.layoutTransition = layoutTransition
    }

    fun startPlay() {
        playIcon.visibility = GONE
    }

    fun stopPlay() {
        playIcon.visibility = VISIBLE
    }
}
