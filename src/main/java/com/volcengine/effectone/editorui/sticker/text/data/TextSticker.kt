/*
 * Builds a text sticker that draws a TextStickerRenderModel in a TextStickerRenderView and wires
 * it into the editor. An integer state LiveData drives the view: it sets the help box, the bubble
 * and the visibility. Bubble clicks go out to the editor event and preview view models. Normalized
 * rectangles from the sticker API are turned back into pixel translation, size, rotation and scale
 * on the view, and a scale change flags the render model for a content update. Instances come from
 * the companion's create, which can swap in a configured class by reflection.
 */
package com.volcengine.effectone.editorui.sticker.text.data

import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.IStickerApi
import com.volcengine.easyeditor.api.StickerRect
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.bubble.BaseBubbleView
import com.volcengine.effectone.bubble.BubbleItemType
import com.volcengine.effectone.bubble.IBubbleCallback
import com.volcengine.effectone.editorui.helper.DataWrapper
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.sticker.StickerMaterial
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel
import com.volcengine.effectone.editorui.sticker.StickerView
import com.volcengine.effectone.editorui.sticker.bubble.EOStickerBubbleView
import com.volcengine.effectone.editorui.sticker.text.TextStickerRenderView
import com.volcengine.effectone.injector.IInjector
import com.volcengine.effectone.injector.InjectorConfig
import com.volcengine.effectone.utils.SizeUtil

@Keep
open class TextSticker(id: String, val renderModel: TextStickerRenderModel, activity: FragmentActivity) :
    StickerMaterial(id, activity), IInjector {
    val editorRootViewModel: EditorRootViewModel by lazy { EditorRootViewModel.get(activity) }
    val editorUIEventViewModel: EditorUIEventViewModel by lazy { EditorUIEventViewModel.get(activity) }
    internal val previewViewModel: StickerPreviewViewModel? by lazy { StickerPreviewViewModel.get(activity) }
    /**
     * A getter, so the photo editing mode is read from the root view model's config on every
     * access rather than cached.
     */
    val isPictureMode: Boolean get() = editorRootViewModel.editorInitConfig.photoEditingMode == PhotoEditingMode.MODE_PICTURE

    /**
     * SET_TIME_RANGE and DELETE both end by setting state to 0. Through showState, that hides the
     * help box and bubble but leaves the view visible.
     */
    override val stickerBubbleCallback: IBubbleCallback by lazy {
        object : IBubbleCallback {
            override fun onBubbleItemClick(itemType: BubbleItemType) {
                when (itemType) {
                    BubbleItemType.EDIT -> {
                        editorUIEventViewModel.showTextStickerPanel.value = DataWrapper(renderModel, true) // 打开样式编辑弹窗
                    }

                    BubbleItemType.SET_TIME_RANGE -> {
                        EditorUIEventViewModel.get(activity).showStickerDurationPanel.value = this@TextSticker
                        state.value = 0
                    }

                    BubbleItemType.DELETE -> {
                        StickerPreviewViewModel.get(activity)?.deleteSticker(renderModel.stickerId ?: "")
                        state.value = 0
                    }

                    else -> {}
                }
            }

            override fun onBubbleHidden() {

            }

            override fun onBubbleShown() {

            }

            override fun onBubbleItemAnimShown(itemType: BubbleItemType) {

            }
        }
    }

    /**
     * In picture mode this bubble uses the short-video tag, otherwise the video tag. Both bubbles
     * share one callback instance.
     */
    override val mBubble: BaseBubbleView by lazy {
        EOStickerBubbleView(
            stickerView,
            if (isPictureMode) BUBBLE_TAG_TEXT_SHORT_VIDEO else BUBBLE_TAG_TEXT_VIDEO, // 气泡唯一标识
            stickerBubbleCallback // 气泡回调实例
        )
    }

    override val mBubbleShortVideo: BaseBubbleView by lazy {
        EOStickerBubbleView(
            stickerView,
            BUBBLE_TAG_TEXT_SHORT_VIDEO,
            stickerBubbleCallback
        )
    }

    /**
     * After the base handling, bringToFront moves the view to the top of its parent's child order
     * so it draws above its siblings.
     */
    open override fun setToTop(stickerApi: IStickerApi?) {
        super.setToTop(stickerApi)
        stickerView.bringToFront()
    }

    /**
     * The cast relies on stickerView having been made by createStickerView.
     */
    override val region: RectF
        get() = (stickerView as TextStickerRenderView).region

    /**
     * Recomputed on every read, so it follows later changes to region or canvasSize.
     */
    override val normalizeRegion: RectF get() = SizeUtil.normalize(region, canvasSize)

    override fun createStickerView(): StickerView {
        val view = TextStickerRenderView(activity, renderModel)
        // Starts at zero size. updateStickerRect sets the real width and height. With clipChildren
        // off, children may draw outside the view's bounds.
        view.layoutParams = FrameLayout.LayoutParams(0, 0)
        view.clipChildren = false
        // The observer is tied to the activity's lifecycle. Each new state value is passed to
        // showState together with this view.
        state.observe(activity) { value: Int? -> showState(view, value) }
        return view
    }

    /** Shows the sticker's state on its view (the state observer's body). */
    fun showState(view: TextStickerRenderView, value: Int?) {
        // Posting runs the update later on the view's UI thread queue. -1 and -2 hide the view. 0
        // shows it plainly. 1 shows it selected with help box and bubble. 2 shows it without
        // forcing a redraw. 3 shows the help box without the bubble and asks for an image dump.
        stickerView.post {
            when (value) {
                -1, -2 -> {
                    view.setIsShowHelpBox(false)
                    showBubble(false)
                    stickerView.visibility = View.GONE
                }

                0 -> {
                    view.setIsShowHelpBox(false)
                    showBubble(false)
                    stickerView.visibility = View.VISIBLE
                    stickerView.invalidate()
                }

                1 -> {
                    view.setIsShowHelpBox(true)
                    showBubble(true)
                    stickerView.visibility = View.VISIBLE
                    stickerView.invalidate()
                }

                2 -> {
                    view.setIsShowHelpBox(false)
                    showBubble(false)
                    stickerView.visibility = View.VISIBLE
                }

                3 -> {
                    view.setIsShowHelpBox(true)
                    showBubble(false)
                    stickerView.visibility = View.VISIBLE
                    stickerView.invalidate()
                    // Skipped when no preview view model was found for the activity.
                    previewViewModel?.dumpImageFile(renderModel, null)
                }

                else -> {}
            }
        }
    }

    override fun updateStickerRect(stickerRect: StickerRect?) {
        // A null rect leaves the view unchanged. Missing fields default to 0, except scale, which
        // defaults to 1.
        if (stickerRect == null) return
        val position = SizeUtil.unNormalizeDelta(
            stickerRect.centerX ?: 0f,
            stickerRect.centerY ?: 0f, canvasSize
        )
        stickerView.translationX = position.x
        stickerView.translationY = position.y
        stickerView.layoutParams.width = SizeUtil.unNormalize(stickerRect.width ?: 0f, canvasSize.width).toInt()
        stickerView.layoutParams.height = SizeUtil.unNormalize(stickerRect.height ?: 0f, canvasSize.height).toInt()
        // Assigning the same params object back makes the view request layout, so the new width
        // and height take effect. Changing the fields alone would not.
        stickerView.layoutParams = stickerView.layoutParams
        stickerView.rotation = stickerRect.rotation ?: 0f
        with(stickerView as TextStickerRenderView) {
            // A null rect scale never equals the view's Float scale. So, for example, with the
            // view at 1.0 and a null rect scale, the scale is set to 1 again and contentUpdate is
            // flagged on every call.
            if (scale != stickerRect.scale) {
                scale = stickerRect.scale ?: 1f
                this@TextSticker.renderModel.contentUpdate = true
            }
        }
    }

    companion object {
        const val BUBBLE_TAG_TEXT_SHORT_VIDEO = "BUBBLE_TAG_TEXT_SHORT_VIDEO"
        const val BUBBLE_TAG_TEXT_VIDEO = "BUBBLE_TAG_TEXT_VIDEO"

        /**
         * Arguments follow constructor order. The first declared constructor of the chosen class
         * must accept (String, TextStickerRenderModel, FragmentActivity). A missing or mismatched
         * constructor, or a result that is not a TextSticker, surfaces as
         * IllegalArgumentException.
         */
        fun create(id: String, renderModel: TextStickerRenderModel, activity: FragmentActivity): TextSticker {
            val args = arrayOf<Any>(id, renderModel, activity)
            // Without an InjectorConfig, or without a hook entry for TextSticker, the default
            // class is used.
            val config = InnerEffectOneConfigList.configMap[InjectorConfig::class.java] as? InjectorConfig
            var clazz: Class<*> = TextSticker::class.java
            // a configured hook class replaces the default implementation
            val hookClass = config?.hookMap?.get(TextSticker::class.java) as Class<*>?
            if (hookClass != null) {
                LogKit.d("InjectorProvider", "${TextSticker::class.java} is replaced by $hookClass")
                clazz = hookClass
            }
            try {
                return clazz.declaredConstructors[0].newInstance(*args) as TextSticker
            } catch (e: Throwable) {
                throw IllegalArgumentException("InjectorProvider: new instance of $clazz fail", e)
            }
        }
    }
}
