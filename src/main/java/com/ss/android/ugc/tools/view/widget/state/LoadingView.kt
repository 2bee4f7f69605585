/*
 * Inflates the loading layout into a FrameLayout, keeps its progress child's visibility in step
 * with the container, and lets callers read or replace that child's layout params.
 */
package com.ss.android.ugc.tools.view.widget.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bytedance.cukaie.runtime.R

/**
 * 提供加载状态支持
 */
open class LoadingView constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var progress: View? = LayoutInflater.from(context)
        .inflate(R.layout.tools_layout_loading, this, true)
        .findViewById(R.id.double_loading_view)

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The safe call skips the mirroring when findViewById found no progress view.
        progress?.apply { this.visibility = visibility }
    }

    fun getProgressLayoutParams(): FrameLayout.LayoutParams? {
        // Returns null if progress is absent or its params are not FrameLayout params.
        return progress?.layoutParams as? FrameLayout.LayoutParams
    }

    fun updateProgressLayoutParams(params: FrameLayout.LayoutParams) {
        progress?.apply { layoutParams = params }
    }
}
