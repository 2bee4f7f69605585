/*
 * Shows a download-status icon that spins while downloading. setState records the state, picks the
 * icon (a given custom resource or a default), sets visibility and starts or stops a looping
 * rotation. The shared animator is built on first use and is cancelled whenever the view is
 * detached or hidden.
 */
package com.volcengine.effectone.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.volcengine.effectone.baseui.R

/**
 * 下载状态指示视图
 *
 * 使用方式：
 * ```xml
 * <com.volcengine.effectone.widget.DownloadView
 *     android:layout_width="24dp"
 *     android:layout_height="24dp" />
 * ```
 *
 * 状态控制：
 * ```kotlin
 * downloadView.setState(DownloadView.DownloadState.REMOTE)       // 未下载
 * downloadView.setState(DownloadView.DownloadState.DOWNLOADING)  // 下载中（自动旋转）
 * downloadView.setState(DownloadView.DownloadState.DOWNLOADED)   // 已下载（不显示）
 * ```
 */
class DownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    enum class DownloadState {
        REMOTE,
        DOWNLOADING,
        DOWNLOADED
    }

    init {
        scaleType = ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.eo_base_download_remote)
    }

    /**
     * Only setState changes this, so it always matches the last state requested.
     */
    var downloadState: DownloadState = DownloadState.REMOTE
        private set

    /**
     * One full turn takes 800 ms at constant speed, looping until cancelled.
     */
    private val rotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the endless animation so it does not keep running after the view leaves the
        // window.
        rotateAnimator.cancel()
    }

    /**
     * 设置下载状态
     * @param state 下载状态
     * @param customRes 自定义图标资源（可选）
     */
    fun setState(state: DownloadState, customRes: Int? = null) {
        downloadState = state

        when (state) {
            DownloadState.REMOTE -> {
                visibility = VISIBLE
                setImageResource(customRes ?: R.drawable.eo_base_download_remote)
                rotateAnimator.cancel()
                // Cancelling leaves the icon at whatever angle it had reached, so the angle is
                // reset to upright.
                rotation = 0f
            }

            DownloadState.DOWNLOADING -> {
                visibility = VISIBLE
                setImageResource(customRes ?: R.drawable.eo_base_download_downloading)
                // Runs from 0 to 360 degrees regardless of the current rotation.
                rotateAnimator.start()
            }

            DownloadState.DOWNLOADED -> {
                visibility = GONE
                rotateAnimator.cancel()
                rotation = 0f
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        // Showing the view again does not restart spinning; setState(DOWNLOADING) must be called
        // again.
        if (visibility == GONE || visibility == INVISIBLE) {
            rotateAnimator.cancel()
        }
        super.setVisibility(visibility)
    }
}
