/*
 * Base for one sticker on the editor canvas: it lazily creates the sticker's view, keeps the time
 * window in which the sticker shows, and publishes a visibility state through LiveData. Subclasses
 * supply the view, regions and bubbles. showBubble picks the short-video or regular bubble from
 * the shared duration view model and places it over the view's scaled bounds.
 */
package com.volcengine.effectone.editorui.sticker

import android.graphics.RectF
import android.util.SizeF
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.volcengine.easyeditor.api.IStickerApi
import com.volcengine.easyeditor.api.StickerRect
import com.volcengine.effectone.bubble.BaseBubbleView
import com.volcengine.effectone.bubble.IBubbleCallback
import com.volcengine.effectone.editorui.sticker.duration.StickerDurationViewModel

abstract class StickerMaterial(val id: String, val activity: FragmentActivity) {
    val stickerView: StickerView by lazy {
        createStickerView()
    }

    abstract fun createStickerView(): StickerView

    abstract val mBubble: BaseBubbleView

    abstract val mBubbleShortVideo: BaseBubbleView

    abstract val region: RectF

    abstract val normalizeRegion: RectF

    abstract fun updateStickerRect(rect: StickerRect?)

    abstract val stickerBubbleCallback: IBubbleCallback

    private var startTime: Long = 0L
    /**
     * With these defaults the window is open-ended, so every non-negative position shows the
     * sticker.
     */
    private var endTime: Long = Long.MAX_VALUE

    val durationViewModel by lazy {
        StickerDurationViewModel.get(activity)
    }

    val state by lazy {
        MutableLiveData(0)
    }

    open fun setTimeRange(startTime: Long, endTime: Long) {
        this.startTime = startTime
        this.endTime = endTime
    }

    fun getTimeRange(duration: Long): Pair<Long, Long> {
        // Clamps the end to the duration; e.g. window 1000..MAX with duration 5000 yields (1000,
        // 5000), and a negative start is reported as 0.
        val end = duration.coerceAtMost(endTime)
        return Pair(startTime.coerceAtLeast(0L), end)
    }

    open fun setToTop(stickerApi: IStickerApi?) {
        stickerApi ?: return
        stickerApi.setStickerToTopLayer(id)
    }

    fun shouldShow(playPosition: Long): Boolean {
        // Both bounds are inclusive, so a position equal to endTime still shows the sticker.
        return playPosition <= endTime && startTime <= playPosition
    }

    val canvasSize: SizeF
        get() {
            val model = StickerPreviewViewModel.get(activity)
            return model?.canvasSize ?: SizeF(0f, 0f)
        }

    fun showBubble(visible: Boolean) {
        val bubbleManager = if (durationViewModel.isShortVideo()) {
            mBubbleShortVideo
        } else {
            mBubble
        }
        if (visible) {
            if (bubbleManager.bubble?.isShowing != true) {
                val mRect = RectF()
                // Scaled size, centered on the view's center; e.g. width 100 with scaleX 2 gives a
                // rect 200px wide around the same point.
                val localStickerWidth = (stickerView.width * stickerView.scaleX)
                val localStickerHeight = (stickerView.height * stickerView.scaleY)
                val stickerCenterOnCanvasX =
                    stickerView.translationX + stickerView.left + stickerView.width / 2
                // Only the vertical center adds the parent's y offset; no horizontal parent offset
                // is applied.
                val stickerCenterOnCanvasY =
                    stickerView.translationY + stickerView.top + stickerView.height / 2 +
                        ((stickerView.parent as? ViewGroup)?.y ?: 0.0f)
                mRect.apply {
                    left = stickerCenterOnCanvasX - localStickerWidth / 2
                    top = stickerCenterOnCanvasY - localStickerHeight / 2
                    right = stickerCenterOnCanvasX + localStickerWidth / 2
                    bottom = stickerCenterOnCanvasY + localStickerHeight / 2
                }
                bubbleManager.show(activity, mRect, 0, 0, stickerView.rotation, 0f)
            }
        } else {
            bubbleManager.hide()
        }
    }

    fun updateVisible(playPosition: Long): Boolean {
        val result = shouldShow(playPosition)
        if (result) {
            // postValue delivers later on the main thread, so state.value can still hold the old
            // value right after this call returns.
            if (state.value == INVISIBLE) {
                state.postValue(NONE)
            }
        } else {
            if (state.value != INVISIBLE) {
                state.postValue(INVISIBLE)
            }
        }
        return result
    }
}

const val NONE = 0
const val SELECT = 1
const val UPDATE = 2
const val POINTER_UP = 3
const val INVISIBLE = -1
const val EDIT = -2
