/*
 * Serializes a template keyframe to a JSON string for one named effect. format picks a property
 * wrapper from the keyframe's runtime class and, for video and adjust keyframes, from filterName,
 * then hands that wrapper to Gson. The class holds no fields, so each call depends only on its
 * arguments.
 */
package com.bytedance.ies.talnenor.util

import com.bytedance.ies.talnenor.veadapter.AudioProperty
import com.bytedance.ies.talnenor.veadapter.BrightnessFilterProperty
import com.bytedance.ies.talnenor.veadapter.ChromaProperty
import com.bytedance.ies.talnenor.veadapter.ContrastFilterProperty
import com.bytedance.ies.talnenor.veadapter.DoubleValue
import com.bytedance.ies.talnenor.veadapter.FadeFilterProperty
import com.bytedance.ies.talnenor.veadapter.HighlightFilterProperty
import com.bytedance.ies.talnenor.veadapter.IntensityProperty
import com.bytedance.ies.talnenor.veadapter.LightSensationFilterProperty
import com.bytedance.ies.talnenor.veadapter.MaskProperty
import com.bytedance.ies.talnenor.veadapter.ParticleFilterProperty
import com.bytedance.ies.talnenor.veadapter.SaturationFilterProperty
import com.bytedance.ies.talnenor.veadapter.ShadowFilterProperty
import com.bytedance.ies.talnenor.veadapter.SharpenFilterProperty
import com.bytedance.ies.talnenor.veadapter.StickerProperty
import com.bytedance.ies.talnenor.veadapter.TemperatureFilterProperty
import com.bytedance.ies.talnenor.veadapter.TextProperty
import com.bytedance.ies.talnenor.veadapter.ToneFilterProperty
import com.bytedance.ies.talnenor.veadapter.VideoProperty
import com.bytedance.ies.talnenor.veadapter.VideoVolumeProperty
import com.bytedance.ies.talnenor.veadapter.VignettingFilterProperty
import com.bytedance.ies.cutsameconsumer.templatemodel.AdjustKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.AudioKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.FilterKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.Keyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.StickerKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.TextKeyframe
import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe
import com.google.gson.Gson
import unnamed.PlayerDispatcher

/**
 * Stateless, with format as its only member.
 */
internal class EffectFormatter {

	/**
	 * Returns null only for a keyframe type outside the six handled; text, sticker, audio and
	 * filter keyframes ignore filterName.
	 */
	internal fun format(oriKeyframe: Keyframe, filterName: String): String? {
		// The branches yield different types, so property has a common supertype;
		// Gson.toJson(Object) serializes by runtime class, so each wrapper's own fields form the
		// JSON.
		val property = when (oriKeyframe) {
			is TextKeyframe    -> TextProperty(oriKeyframe)
			is StickerKeyframe -> StickerProperty(oriKeyframe)
			is VideoKeyframe   -> when (filterName) {
				"vignetting"             -> VignettingFilterProperty(oriKeyframe)
				"chroma"                 -> ChromaProperty(oriKeyframe)
				"shadow"                 -> ShadowFilterProperty(oriKeyframe)
				"highlight"              -> HighlightFilterProperty(oriKeyframe)
				"light_sensation"        -> LightSensationFilterProperty(oriKeyframe)
				"contrast"               -> ContrastFilterProperty(oriKeyframe)
				"saturation"             -> SaturationFilterProperty(oriKeyframe)
				"fade"                   -> FadeFilterProperty(oriKeyframe)
				"tone"                   -> ToneFilterProperty(oriKeyframe)
				"canvas blend"           -> VideoProperty(oriKeyframe)
				"temperature"            -> TemperatureFilterProperty(oriKeyframe)
				"brightness"             -> BrightnessFilterProperty(oriKeyframe)
				"audio volume filter"    -> VideoVolumeProperty(oriKeyframe)
				"particle"               -> ParticleFilterProperty(oriKeyframe)
				"mask_filter"            -> MaskProperty(oriKeyframe)
				"color_filter"           -> IntensityProperty(DoubleValue(oriKeyframe.filterValue))
				"sharpen"                -> SharpenFilterProperty(oriKeyframe)
				else                     -> {
					// An unrecognised filterName serializes the raw VideoKeyframe rather than a
					// wrapper, so its JSON shape differs from the named cases.
					oriKeyframe
				}
			}
			is AudioKeyframe   -> AudioProperty(oriKeyframe)
			is FilterKeyframe  -> IntensityProperty(DoubleValue(oriKeyframe.value))
			is AdjustKeyframe  -> IntensityProperty(
				DoubleValue(
					when (filterName) {
						"vignetting"             -> oriKeyframe.vignettingValue
						"shadow"                 -> oriKeyframe.shadowValue
						"highlight"              -> oriKeyframe.highlightValue
						"light_sensation"        -> oriKeyframe.lightSensationValue
						"contrast"               -> oriKeyframe.contrastValue
						"saturation"             -> oriKeyframe.saturationValue
						"fade"                   -> oriKeyframe.fadeValue
						"tone"                   -> oriKeyframe.toneValue
						"temperature"            -> oriKeyframe.temperatureValue
						"brightness"             -> oriKeyframe.brightnessValue
						"particle"               -> oriKeyframe.particleValue
						"sharpen"                -> oriKeyframe.sharpenValue
						else                     -> {
							// Names with no AdjustKeyframe field, such as chroma, mask_filter or
							// color_filter, give intensity 0.0 rather than failing.
							0.0
						}
					}
				)
			)
			else               -> {
				// Reports the unexpected class name through PlayerDispatcher; if that call
				// returns, format yields null.
				PlayerDispatcher.throwIllegalArgumentWithMessage(oriKeyframe.javaClass.simpleName, "unexpected keyframe type:", "!! ")
				return null
			}
		}
		// A new Gson with default settings is built on every call, so null fields are left out of
		// the output.
		val json: String = Gson().toJson(property)
		return json
	}
}
