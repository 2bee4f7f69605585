/*
 * Keeps one child view per sticker id inside a gesture layout, adding the view the first time the
 * id is seen and sizing it to a region after that. The stickerViews map mirrors the children, so
 * removals must go through removeStickerView to keep both in step.
 */
package com.volcengine.effectone.editorui.sticker

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.volcengine.effectone.gesture.CommonGestureLayout

class StickerGestureLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CommonGestureLayout(context, attrs) {

    private val stickerViews: MutableMap<String, View> by lazy {
        mutableMapOf()
    }

    fun addOrUpdateSticker(materialView: StickerMaterial, rectF: RectF? = null): View {
        val currentView: View?
        if (!stickerViews.containsKey(materialView.id)) {
            currentView = materialView.stickerView
            // A 1x1 placeholder size; the posted block below sets the real size.
            currentView.layoutParams = FrameLayout.LayoutParams(1, 1)
            stickerViews[materialView.id] = currentView
            addView(currentView)
        } else {
            currentView = stickerViews[materialView.id]
        }
        currentView?.invalidate()
        currentView?.post {
            // An explicit rectF wins over the material's own region; e.g. a 200.7x100 rect gives a
            // 200x100 view centered in the layout.
            val rect = rectF ?: materialView.region
            val layoutParams = currentView.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = rect.width().toInt()
            layoutParams.height = rect.height().toInt()
            layoutParams.gravity = Gravity.CENTER
            currentView.layoutParams = layoutParams
        }
        return stickerViews[materialView.id]!!
    }

    fun removeStickerView(materialView: StickerMaterial) {
        removeView(materialView.stickerView)
        stickerViews.remove(materialView.id)
    }

}
