/*
 * Represents a sticker owned by the sticker API as an on-screen material, reading its normalized
 * rectangle from that API and scaling it by the canvas size into pixel regions, view size,
 * position and rotation. The companion factory builds instances by reflection, so a configured
 * hook class can stand in for this one. Each view observes the material's state and maps each
 * state code to whether the help box and bubble show. Bubble item clicks open the duration panel
 * or delete the sticker, then reset the state to 0, which hides both again.
 */
package com.volcengine.effectone.editorui.sticker.infosticker

import android.graphics.RectF
import android.util.SizeF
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
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.sticker.StickerMaterial
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel
import com.volcengine.effectone.editorui.sticker.StickerView
import com.volcengine.effectone.editorui.sticker.bubble.EOStickerBubbleView
import com.volcengine.effectone.injector.IInjector
import com.volcengine.effectone.injector.InjectorConfig
import com.volcengine.effectone.utils.SizeUtil

@Keep
open class ImageSticker(
    id: String,
    activity: FragmentActivity,
    private val stickerApi: IStickerApi
) : StickerMaterial(id, activity), IInjector {

    companion object {
        const val TAG = "ImageSticker"

        const val BUBBLE_TAG_IMAGE_SHORT_VIDEO = "BUBBLE_TAG_IMAGE_SHORT_VIDEO"
        const val BUBBLE_TAG_IMAGE_VIDEO = "BUBBLE_TAG_IMAGE_VIDEO"

        fun create(id: String, activity: FragmentActivity, stickerApi: IStickerApi): ImageSticker {
            val args = arrayOf<Any>(id, activity, stickerApi)
            // A missing or wrongly typed injector config makes the safe cast yield null, so the
            // default class is used.
            val config = InnerEffectOneConfigList.configMap[InjectorConfig::class.java] as? InjectorConfig
            var clazz: Class<*> = ImageSticker::class.java
            // A configured hook class replaces the default implementation
            val hookClass = config?.hookMap?.get(ImageSticker::class.java) as Class<*>?
            if (hookClass != null) {
                LogKit.d("InjectorProvider", "${ImageSticker::class.java} is replaced by $hookClass")
                clazz = hookClass
            }
            try {
                // The hook class's first declared constructor must accept exactly (id, activity,
                // stickerApi). Any reflection or cast failure is rethrown as
                // IllegalArgumentException with the cause attached.
                return clazz.declaredConstructors[0].newInstance(*args) as ImageSticker
            } catch (e: Throwable) {
                throw IllegalArgumentException("InjectorProvider: new instance of $clazz fail", e)
            }
        }
    }

    /**
     * Reused by normalizeRegion, so every caller gets the same instance, and its values change on
     * the next read.
     */
    private val regionRect = RectF()
    val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }

    override val region: RectF
        get() {
            // Scales the normalized rectangle to canvas pixels.
            val rect = normalizeRegion
            return SizeUtil.unNormalize(rect, canvasSize)
        }

    override val normalizeRegion: RectF
        get() {
            val stickerRect = this.stickerApi.getStickerRect(id)
            return stickerRect?.run {
                // Turns center and size into edges; e.g. centerX 0.5 and width 0.2 give left 0.4
                // and right 0.6. Missing fields count as 0, and a missing sticker gives a new
                // empty RectF.
                regionRect.set(
                    (centerX ?: 0f) - (width ?: 0f) / 2,
                    (centerY ?: 0f) - (height ?: 0f) / 2,
                    (centerX ?: 0f) + (width ?: 0f) / 2,
                    (centerY ?: 0f) + (height ?: 0f) / 2
                )
                regionRect
            } ?: RectF()
        }

    override fun createStickerView(): StickerView {
        val stickerRect = stickerApi.getStickerRect(id)
        // The initial view size is the normalized width and height scaled to canvas pixels, or 0
        // when the API has no rect for this id.
        return StickerHelpView(
            activity,
            SizeF(
                SizeUtil.unNormalize(
                    stickerRect?.width ?: 0f,
                    canvasSize.width
                ),
                SizeUtil.unNormalize(
                    stickerRect?.height ?: 0f,
                    canvasSize.height
                )
            )
        ).also { helpView ->
            state.observe(activity) { componentState -> showState(helpView, componentState) }
        }
    }

    /** Shows the sticker's state on its view (the state observer's body). */
    fun showState(helpView: StickerHelpView, componentState: Int?) {
        stickerView.post {
            // -1 and 0 hide the help box and bubble, 1 shows both, 2 hides both without redrawing
            // inside the post, and 3 shows only the help box; other values change nothing.
            when (componentState) {
                -1, 0 -> {
                    helpView.setIsShowHelpBox(false)
                    showBubble(false)
                    stickerView.invalidate()
                }
                1 -> {
                    helpView.setIsShowHelpBox(true)
                    showBubble(true)
                    stickerView.invalidate()
                }
                2 -> {
                    helpView.setIsShowHelpBox(false)
                    showBubble(false)
                }
                3 -> {
                    helpView.setIsShowHelpBox(true)
                    showBubble(false)
                    stickerView.invalidate()
                }
            }
        }
        // Redraws at once as well, before the posted block runs.
        stickerView.invalidate()
    }

    override fun updateStickerRect(stickerRect: StickerRect?) {
        stickerRect?.let {
            // The normalized center becomes the view's pixel translation on the canvas.
            val pt = SizeUtil.unNormalizeDelta(it.centerX ?: 0f, it.centerY ?: 0f, canvasSize)
            stickerView.translationX = pt.x
            stickerView.translationY = pt.y

            stickerView.layoutParams.width = SizeUtil.unNormalize(it.width ?: 0f, canvasSize.width).toInt()

            stickerView.layoutParams.height =
                SizeUtil.unNormalize(it.height ?: 0f, canvasSize.height).toInt()

            val displayWith = SizeUtil.unNormalize(it.width ?: 0f, canvasSize.width)
            val displayHeight =
                SizeUtil.unNormalize(it.height ?: 0f, canvasSize.height)

            stickerView.layoutParams.width = displayWith.toInt()
            stickerView.layoutParams.height = displayHeight.toInt()
            // Assigning the params back makes the view re-layout with the new size.
            stickerView.layoutParams = stickerView.layoutParams

            // View rotation is in degrees; a missing value resets it to 0.
            stickerView.rotation = stickerRect.rotation ?: 0f
        }
    }

    fun isPictureMode(): Boolean {
        return editorRootViewModel.editorInitConfig.photoEditingMode == PhotoEditingMode.MODE_PICTURE
    }

    override val mBubbleShortVideo: BaseBubbleView by lazy {
        EOStickerBubbleView(stickerView, BUBBLE_TAG_IMAGE_SHORT_VIDEO, stickerBubbleCallback)
    }

    /**
     * In picture mode this bubble uses the same tag as mBubbleShortVideo.
     */
    override val mBubble: BaseBubbleView by lazy {
        EOStickerBubbleView(
            stickerView,
            if (isPictureMode()) BUBBLE_TAG_IMAGE_SHORT_VIDEO else BUBBLE_TAG_IMAGE_VIDEO,
            stickerBubbleCallback
        )
    }

    override val stickerBubbleCallback: IBubbleCallback by lazy {
        object: IBubbleCallback {
            override fun onBubbleShown() {}

            override fun onBubbleHidden() {}

            override fun onBubbleItemClick(itemType: BubbleItemType) {
                when(itemType) {
                    BubbleItemType.SET_TIME_RANGE -> {
                        // Publishes this sticker so the duration panel opens for it.
                        EditorUIEventViewModel.get(activity).showStickerDurationPanel.value = this@ImageSticker
                    }
                    BubbleItemType.DELETE -> {
                        StickerPreviewViewModel.get(activity)?.deleteSticker(id)
                    }
                    else -> {}
                }
                // Runs after every item type, so any click hides the help box and bubble through
                // showState.
                state.value = 0
            }

            override fun onBubbleItemAnimShown(itemType: BubbleItemType) {}
        }
    }
}
