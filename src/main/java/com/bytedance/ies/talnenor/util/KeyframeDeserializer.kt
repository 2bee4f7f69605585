/*
 * Turns one JSON object from a template into a Keyframe of the matching subclass. deserialize
 * reads the shared "id", "time_offset" and "type" fields, picks a parser by the type string, and
 * then sets those shared fields on whatever object that parser built. Every field read goes
 * through the getAs helpers, which return a default when a key is absent. A sparse object
 * therefore still yields a keyframe whose unread values are zeros, false or empty strings. The
 * class holds no state between calls, so one instance can parse any number of objects.
 */
package com.bytedance.ies.talnenor.util

import com.bytedance.ies.cutsameconsumer.templatemodel.AdjustKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.AudioKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.FilterKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.Keyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.MaskConfig
import com.bytedance.ies.cutsameconsumer.templatemodel.Point
import com.bytedance.ies.cutsameconsumer.templatemodel.StickerKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.TextKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

import java.lang.reflect.Type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class KeyframeDeserializer {

    /**
     * Only a missing key yields the default. A key that is present with a value Gson cannot
     * convert, such as a JSON null or an object, makes asBoolean throw instead of falling back.
     */
    private fun getAsBoolean(jsonObject: JsonObject, key: String, defaultValue: Boolean = false): Boolean {
        return jsonObject[key]?.asBoolean ?: defaultValue
    }

    /**
     * Follows the same fallback rule as getAsBoolean. A numeric string such as "0.5" parses to
     * 0.5, while a non-numeric string throws NumberFormatException.
     */
    private fun getAsDouble(jsonObject: JsonObject, key: String, defaultValue: Double = 0.0): Double {
        return jsonObject[key]?.asDouble ?: defaultValue
    }

    /**
     * The default is 0, so a keyframe without "time_offset" sits at offset 0.
     */
    private fun getAsLong(jsonObject: JsonObject, key: String, defaultValue: Long = 0): Long {
        return jsonObject[key]?.asLong ?: defaultValue
    }

    private fun getAsObject(jsonObject: JsonObject, key: String, defaultValue: JsonObject = JsonObject()): JsonObject {
        // The default is a fresh empty JsonObject on each call, so every nested read by the caller
        // also hits its own default. For example, a missing "position" becomes a Point at (0.0,
        // 0.0).
        val element = jsonObject[key] ?: return defaultValue
        // A value that is present but is not an object, such as a number or a JSON null, makes
        // asJsonObject throw IllegalStateException.
        return element.asJsonObject
    }

    /**
     * asString also accepts numbers and booleans and returns their text. So "type": 5 becomes "5",
     * which matches no parser case.
     */
    private fun getAsString(jsonObject: JsonObject, key: String, defaultValue: String = ""): String {
        return jsonObject[key]?.asString ?: defaultValue
    }

    /**
     * Reads the twelve colour-adjustment values, and any absent key sets 0.0. Id, type and time
     * offset are not set here; deserialize applies them after this returns.
     */
    private fun parseToAdjustKeyframe(jObject: JsonObject): AdjustKeyframe {
        return AdjustKeyframe().apply {
            setBrightnessValue(getAsDouble(jObject, "brightness_value"))
            setContrastValue(getAsDouble(jObject, "contrast_value"))
            setSaturationValue(getAsDouble(jObject, "saturation_value"))
            setSharpenValue(getAsDouble(jObject, "sharpen_value"))
            setHighlightValue(getAsDouble(jObject, "highlight_value"))
            setShadowValue(getAsDouble(jObject, "shadow_value"))
            setTemperatureValue(getAsDouble(jObject, "temperature_value"))
            setToneValue(getAsDouble(jObject, "tone_value"))
            setFadeValue(getAsDouble(jObject, "fade_value"))
            setLightSensationValue(getAsDouble(jObject, "light_sensation_value"))
            setVignettingValue(getAsDouble(jObject, "vignetting_value"))
            setParticleValue(getAsDouble(jObject, "particle_value"))
        }
    }

    /**
     * Builds only the transform, and deserialize applies the shared fields afterwards.
     */
    private fun parseToStickerKeyframe(jObject: JsonObject): StickerKeyframe {
        return StickerKeyframe().apply {
            position = getAsObject(jObject, "position").let { pos ->
                Point().apply {
                    x = getAsDouble(pos, "x")
                    y = getAsDouble(pos, "y")
                }
            }
            // A missing "scale" gives (0.0, 0.0), not (1.0, 1.0), because each coordinate takes
            // getAsDouble's 0.0 default.
            scale = getAsObject(jObject, "scale").let { scl ->
                Point().apply {
                    x = getAsDouble(scl, "x")
                    y = getAsDouble(scl, "y")
                }
            }
            rotation = getAsDouble(jObject, "rotation")
        }
    }

    /**
     * Uses the same transform reading as the sticker parser, plus border, alpha and shadow values.
     * The four colour strings are stored exactly as given, or as "" when absent.
     */
    private fun parseToTextKeyframe(jObject: JsonObject): TextKeyframe {
        return TextKeyframe().apply {
            position = getAsObject(jObject, "position").let { pos ->
                Point().apply {
                    x = getAsDouble(pos, "x")
                    y = getAsDouble(pos, "y")
                }
            }
            scale = getAsObject(jObject, "scale").let { scl ->
                Point().apply {
                    x = getAsDouble(scl, "x")
                    y = getAsDouble(scl, "y")
                }
            }
            setRotation(getAsDouble(jObject, "rotation"))
            setBorderWidth(getAsDouble(jObject, "border_width"))
            setTextAlpha(getAsDouble(jObject, "text_alpha"))
            setBackgroundAlpha(getAsDouble(jObject, "background_alpha"))
            setShadowAlpha(getAsDouble(jObject, "shadow_alpha"))
            setShadowSmoothing(getAsDouble(jObject, "shadow_smoothing"))
            setShadowAngle(getAsDouble(jObject, "shadow_angle"))
            // "shadow_point" is read with the same nested x/y shape as "position", defaulting to
            // (0.0, 0.0).
            setShadowPoint(getAsObject(jObject, "shadow_point").let { pt ->
                Point().apply {
                    x = getAsDouble(pt, "x")
                    y = getAsDouble(pt, "y")
                }
            })
            setBorderColor(getAsString(jObject, "border_color"))
            setTextColor(getAsString(jObject, "text_color"))
            setShadowColor(getAsString(jObject, "shadow_color"))
            setBackgroundColor(getAsString(jObject, "background_color"))
        }
    }

    /**
     * Unlike the other parsers, this one receives id, offset and type and sets them itself.
     * deserialize then sets the same three values again once it returns.
     */
    private fun parseToVideoKeyframe(id: String, offset: Long, type: String, jObject: JsonObject): VideoKeyframe {
        return VideoKeyframe().apply {
            setId(id)
            setTimeOffset(offset)
            setType(type)
            position = getAsObject(jObject, "position").let { pos ->
                Point().apply {
                    x = getAsDouble(pos, "x")
                    y = getAsDouble(pos, "y")
                }
            }
            scale = getAsObject(jObject, "scale").let { scl ->
                Point().apply {
                    x = getAsDouble(scl, "x")
                    y = getAsDouble(scl, "y")
                }
            }
            setRotation(getAsDouble(jObject, "rotation"))
            setAlpha(getAsDouble(jObject, "alpha"))
            setVolume(getAsDouble(jObject, "volume"))
            setFilterValue(getAsDouble(jObject, "filter_value"))
            setBrightnessValue(getAsDouble(jObject, "brightness_value"))
            setContrastValue(getAsDouble(jObject, "contrast_value"))
            setSaturationValue(getAsDouble(jObject, "saturation_value"))
            setSharpenValue(getAsDouble(jObject, "sharpen_value"))
            setHighlightValue(getAsDouble(jObject, "highlight_value"))
            setShadowValue(getAsDouble(jObject, "shadow_value"))
            setTemperatureValue(getAsDouble(jObject, "temperature_value"))
            setToneValue(getAsDouble(jObject, "tone_value"))
            setFadeValue(getAsDouble(jObject, "fade_value"))
            setLightSensationValue(getAsDouble(jObject, "light_sensation_value"))
            setVignettingValue(getAsDouble(jObject, "vignetting_value"))
            setParticleValue(getAsDouble(jObject, "particle_value"))
            setChromaIntensity(getAsDouble(jObject, "chroma_intensity"))
            setChromaShadow(getAsDouble(jObject, "chroma_shadow"))
            // The mask keys are read in camelCase ("centerX", "roundCorner", "aspectRatio"),
            // unlike the snake_case keys around them. A key such as "center_x" is never looked up,
            // so that value stays 0.0.
            setMaskConfig(getAsObject(jObject, "mask_config").let { config ->
                MaskConfig().apply {
                    setWidth(getAsDouble(config, "width"))
                    setHeight(getAsDouble(config, "height"))
                    setCenterX(getAsDouble(config, "centerX"))
                    setCenterY(getAsDouble(config, "centerY"))
                    setRotation(getAsDouble(config, "rotation"))
                    setFeather(getAsDouble(config, "feather"))
                    setRoundCorner(getAsDouble(config, "roundCorner"))
                    // A mask with no "invert" key is not inverted, since the default is false.
                    setInvert(getAsBoolean(config, "invert"))
                    setAspectRatio(getAsDouble(config, "aspectRatio"))
                }
            })
        }
    }

    fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Keyframe {
        // The input must be a JSON object. An array, a primitive or a JSON null makes asJsonObject
        // throw IllegalStateException before any field is read.
        val jsonObject = json.asJsonObject

        val id = getAsString(jsonObject, "id")
        val timeOffset = getAsLong(jsonObject, "time_offset")
        val type = getAsString(jsonObject, "type")

        // Matching is exact and case-sensitive. "Video", or a missing type read as "", falls to
        // else and yields a plain Keyframe that carries only id, type and time offset.
        val keyframe = when (type) {
            "video" -> parseToVideoKeyframe(id, timeOffset, type, jsonObject)
            "text" -> parseToTextKeyframe(jsonObject)
            "audio" -> AudioKeyframe().apply {
                // The audio and filter cases are built inline because each reads one value; a
                // missing key gives 0.0.
                volume = getAsDouble(jsonObject, "volume")
            }
            "filter" -> FilterKeyframe().apply {
                value = getAsDouble(jsonObject, "value")
            }
            "adjust" -> parseToAdjustKeyframe(jsonObject)
            "sticker" -> parseToStickerKeyframe(jsonObject)
            else -> Keyframe()
        }

        // This runs after every branch, including else, so the shared fields end up set whichever
        // parser built the result.
        keyframe.apply {
            setId(id)
            // This applies the parsed "type" string, so every subclass stores the type it was
            // built from.
            setType(type)
            setTimeOffset(timeOffset)
        }

        return keyframe
    }
}
