/*
 * Draws a text sticker by turning a TextStickerRenderModel into a TextDrawConfig and passing that
 * config to a TextStickerDrawHandlerV2 on every onDraw. The config is built at construction and
 * rebuilt by updateRenderModel, both times with the typeface loader from the
 * TextStickerInputViewModel obtained for the host activity. Help-box visibility and its rectangle
 * live in the draw handler.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.editorui.sticker.StickerView
import com.volcengine.effectone.editorui.sticker.text.data.TextDrawConfig
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerInputViewModel
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerRenderModel
import com.volcengine.effectone.editorui.sticker.text.data.toTextDrawConfig

@SuppressLint("ViewConstructor")
class TextStickerRenderView @JvmOverloads constructor(
    context: Context,
    private var renderModel: TextStickerRenderModel,
    attrs: AttributeSet? = null
) :
    StickerView(context, attrs) {

    private val textStickerViewModel: TextStickerInputViewModel by lazy {
        // The context is cast to FragmentActivity, so this view must be created with an activity
        // context.
        TextStickerInputViewModel.get((context) as FragmentActivity)
    }

    /**
     * Built during construction, which makes the lazy view model above resolve right away.
     */
    private var textDrawConfig: TextDrawConfig =
        renderModel.toTextDrawConfig(
            textStickerViewModel.typeFaceLoader
        )

    private val mDrawHandler: TextStickerDrawHandlerV2 by lazy {
        TextStickerDrawHandlerV2(context)
    }

    override val isHelpBoxShowing: Boolean
        get() = mDrawHandler.isHelpBoxShowing()

    val region: RectF
        get() = mDrawHandler.mHelpBoxRect

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mDrawHandler.drawContentCenter(canvas, measuredWidth, measuredHeight, textDrawConfig)
    }

    override fun setIsShowHelpBox(showHelpBox: Boolean) {
        // Skips the handler call and the redraw when the state already matches the request.
        if (isHelpBoxShowing != showHelpBox) {
            mDrawHandler.setIsShowHelpBox(showHelpBox)
            invalidate()
        }
    }

    var scale: Float
        get() = textDrawConfig.scale
        set(value) {
            // Changes the current config in place without invalidating; a config rebuilt by
            // updateRenderModel replaces this value.
            textDrawConfig.apply {
                scale = value
            }
        }

    fun updateRenderModel(model: TextStickerRenderModel) {
        renderModel = model
        textDrawConfig = model.toTextDrawConfig(
            textStickerViewModel.typeFaceLoader
        )
        invalidate()
    }

}
