/*
 * Holds a text sticker's text and style as a Gson-serializable model and renders it into a PNG in
 * the draft's text directory. Setting stickerId derives imgPath, fromStickerItem rebuilds a model
 * from a sticker item's extra JSON, and toString serializes it back. toImgFile draws only while
 * the content-update flag is set. It sizes a bitmap from the sticker rect and canvas dimensions,
 * draws the text centered, writes the file and then clears the flag.
 */
package com.volcengine.effectone.editorui.sticker.text.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import androidx.annotation.Keep
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.StickerItem
import com.volcengine.easyeditor.api.StickerRect
import com.volcengine.effectone.editorui.sticker.text.TextStickerDrawHandlerV2
import com.volcengine.effectone.utils.FileUtil
import com.volcengine.effectone.utils.PathUtil
import com.volcengine.effectone.utils.SizeUtil
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

@Keep
class TextStickerRenderModel(val draftId: String?) : Serializable {

    @SerializedName("sticker_id")
    var stickerId: String? = null
        set(value) {
            field = value
            // A null id leaves the previous imgPath in place; Gson sets fields directly, so
            // deserialized models take imgPath from the JSON, not from this setter.
            value ?: return
            imgPath = buildImgPath(value)
        }

    @SerializedName("align")
    var alignMode = 2

    @SerializedName("canvasHeight")
    var canvasHeight: Float = 0F

    @SerializedName("canvasWidth")
    var canvasWidth: Float = 0F

    @SerializedName("color")
    var textColor: Int = 0xFFFFFFFF.toInt()

    @SerializedName("ext")
    var ext: String? = null

    @SerializedName("fontType")
    var fontType: String? = null

    @SerializedName("fontSize")
    var fontSize: Int = 24

    @SerializedName("alpha")
    var alpha: Float = 1F

    @SerializedName("scale")
    var scale: Float = 1F

    @SerializedName("textList")
    var textList: List<String> = emptyList()

    @SerializedName("textMode")
    var textMode: Int = 1

    @SerializedName("imgPath")
    var imgPath: String? = null

    // Marks that the image file must be rendered again; not serialized.
    @Transient
    var contentUpdate: Boolean? = null

    /**
     * Null, as before any set call or after deserialization, reads as false, so toImgFile does
     * nothing until setContentUpdate(true) is called.
     */
    @Synchronized
    fun getContentUpdate() = contentUpdate ?: false

    @Synchronized
    fun setContentUpdate(update: Boolean) {
        this.contentUpdate = update
    }

    @SerializedName("strokeWidth")
    var strokeWidth: Float = 4F

    private fun buildImgPath(stickerId: String): String {
        // Without a draftId the file goes under the "default" draft, and sticker id abc gives
        // abc.png in that draft's text directory.
        val textDraftPath = PathUtil.draftFilesDir(draftId ?: "default", "text")
        return File(textDraftPath, "${stickerId}.png").path
    }

    suspend fun toImgFile(context: Context?, stickerRect: StickerRect?, fontCache: ConcurrentHashMap<String, Typeface>?) {
        context ?: return
        stickerRect ?: return
        // Unchanged content reuses the PNG already on disk.
        if (!getContentUpdate()) {
            return
        }
        try {
            val drawHandlerV2 = TextStickerDrawHandlerV2(context)

            // Pixel size comes from the rect's width and height resolved against canvasWidth and
            // canvasHeight; a missing dimension becomes 0, and a zero size makes createBitmap
            // throw into the catch below.
            val imgFileWidth = SizeUtil.unNormalize(
                stickerRect.width ?: 0F,
                canvasWidth
            ).toInt()
            val imgFileHeight = SizeUtil.unNormalize(
                stickerRect.height ?: 0F,
                canvasHeight
            ).toInt()
            val imgFileBmp = Bitmap.createBitmap(imgFileWidth, imgFileHeight, Bitmap.Config.ARGB_8888)
            val drawConfig = toTextDrawConfig(TextStickerInputViewModel.createTypeFaceLoader(fontCache))
            // The rect's scale replaces the config's scale, falling back to 1.
            drawConfig.scale = stickerRect.scale ?: 1F
            drawHandlerV2.drawContentCenter(Canvas(imgFileBmp), imgFileWidth, imgFileHeight, drawConfig)
            // Needs imgPath set via stickerId or JSON; a null here throws and is only logged.
            val file = File(imgPath!!)
            if (file.exists()) {
                file.delete()
            }
            FileUtil.dumpBitmap(imgFileBmp, file)
            // Cleared only after a successful write, so any failure above leaves the model marked
            // for another render.
            setContentUpdate(false)
        } catch (e: Throwable) {
            LogKit.e("TextStickerRenderModel", e.message, e)
        }
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        fun fromStickerItem(stickerItem: StickerItem): TextStickerRenderModel? {
            return try {
                // Malformed or mismatched JSON gives null instead of an exception.
                Gson().fromJson(stickerItem.extra, TextStickerRenderModel::class.java)
            } catch (e: Throwable) {
                null
            }
        }
    }
}
