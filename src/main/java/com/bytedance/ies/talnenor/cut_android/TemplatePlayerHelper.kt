/*
 * Reads keyframe parameter maps, decodes matching JSON entries with Gson, and writes the values
 * onto template segments. The text path turns a position in -1..1 with y pointing up into a 0..1
 * rect with y pointing down, and uses the unrotated bounding box to move from the center to the
 * top-left corner. The video path copies position, scale, rotation and alpha onto the clip.
 * Entries with an empty key or value are skipped, and unknown keys are ignored.
 */
package com.bytedance.ies.talnenor.cut_android

import android.graphics.RectF
import android.text.TextUtils

import com.bytedance.ies.talnenor.veadapter.KeyframeProperties
import com.bytedance.ies.talnenor.veadapter.TextProperty
import com.bytedance.ies.talnenor.veadapter.VideoProperty
import com.bytedance.ies.cutsameconsumer.templatemodel.TextSegment
import com.bytedance.ies.cutsameconsumer.templatemodel.VideoSegment

import com.google.gson.Gson

object TemplatePlayerHelper {

    /**
     * The rect is changed in place; right and bottom are set only when the box has four values,
     * otherwise only left and top change.
     */
    fun tryUpdateKeyTextSegment(textSegment: TextSegment, rect: RectF, keyframe: KeyframeProperties) {
        keyframe.params.entries.forEach { entity ->
            if (TextUtils.isEmpty(entity.value) || TextUtils.isEmpty(entity.key)) return@forEach
            when (entity.key) {
                "text_sticker" -> {
                    val text = Gson().fromJson(entity.value, TextProperty::class.java) as TextProperty
                    textSegment.rotation = -text.rotation.value
                    // Maps x from -1..1 to 0..1, e.g. x = 0.2 gives (0.2 + 1) / 2 = 0.6.
                    rect.left = (text.position.value[0].toFloat() + 1F) / 2
                    // Maps y and flips its direction, e.g. y = 0.2 gives -(0.2 - 1) / 2 = 0.4.
                    rect.top = -(text.position.value[1].toFloat() - 1F) / 2
                    val boxWithoutRotate = text.boundingBoxWithoutRotate.value
                    if (boxWithoutRotate.size == 4) {
                        // Box values are read as left, bottom, right, top in -1..1 space, e.g.
                        // [-0.4, -0.2, 0.4, 0.2] becomes (0.3, 0.4, 0.7, 0.6), which is 0.4 wide
                        // and 0.2 tall.
                        val box = RectF(
                            boxWithoutRotate[0].toFloat() / 2 + 0.5F,
                            0.5F - boxWithoutRotate[3].toFloat() / 2,
                            boxWithoutRotate[2].toFloat() / 2 + 0.5F,
                            0.5F - boxWithoutRotate[1].toFloat() / 2
                        )
                        // 位置为中心点，换算为左上角
                        rect.left -= box.width() / 2
                        // With center (0.6, 0.4) and that box, the rect ends as left 0.4, top 0.3,
                        // right 0.8, bottom 0.5.
                        rect.top -= box.height() / 2
                        rect.right = rect.left + box.width()
                        rect.bottom = rect.top + box.height()
                    }
                }
            }
        }
    }

    /**
     * Both handled keys write the same fields, so if both are present, the entry visited last in
     * the map wins.
     */
    fun tryUpdateKeyframeState(clipSegment: VideoSegment, keyframe: KeyframeProperties) {
        keyframe.params.entries.forEach { entity ->
            if (TextUtils.isEmpty(entity.value) || TextUtils.isEmpty(entity.key)) return@forEach
            when (entity.key) {
                "canvas blend" -> {
                    val canvasProperty = Gson().fromJson(entity.value, VideoProperty::class.java) as VideoProperty
                    // Position is only halved, so -1..1 becomes -0.5..0.5, and the single scale
                    // value is applied to both axes.
                    clipSegment.clip.transform.x = canvasProperty.position.value[0].toDouble() / 2
                    clipSegment.clip.transform.y = canvasProperty.position.value[1].toDouble() / 2
                    clipSegment.clip.scale.x = canvasProperty.scale.value
                    clipSegment.clip.scale.y = canvasProperty.scale.value
                    clipSegment.clip.rotation = canvasProperty.rotation.value
                    clipSegment.clip.alpha = canvasProperty.alpha.value
                }
                "color_canvas" -> {
                    val canvasProperty = Gson().fromJson(entity.value, VideoProperty::class.java) as VideoProperty
                    clipSegment.clip.transform.x = canvasProperty.position.value[0].toDouble() / 2
                    clipSegment.clip.transform.y = canvasProperty.position.value[1].toDouble() / 2
                    clipSegment.clip.scale.x = canvasProperty.scale.value
                    clipSegment.clip.scale.y = canvasProperty.scale.value
                    clipSegment.clip.rotation = canvasProperty.rotation.value
                    clipSegment.clip.alpha = canvasProperty.alpha.value
                }
            }
        }
    }
}
