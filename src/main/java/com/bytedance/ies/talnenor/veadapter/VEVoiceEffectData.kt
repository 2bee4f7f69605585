/*
 * Holds the parameter presets for voice effects, keyed by voice name. Each preset is a raw JSON
 * string with the same fourteen keys and a distinct "type" value. AUDIO_EFFECT_MAP is the only
 * public way to reach them, since the preset constants are private. A lookup of a name outside
 * VoiceName returns null from the map, so callers must handle that case themselves.
 */
package com.bytedance.ies.talnenor.veadapter

object VEVoiceEffectData {

    /**
     * These strings are the keys of AUDIO_EFFECT_MAP. BOY and GIRL point to the MALE and FEMALE
     * presets, so key names and preset names differ.
     */
    object VoiceName {
        const val NONE = "none"  // 无音效
        const val BOY = "boy"
        const val GIRL = "girl"
        const val LOLI = "loli"  // 可爱
        const val MONSTER = "monster"  // 大魔王
        const val UNCLE = "uncle"  // 老爷爷
    }

    /**
     * Used for NONE, so choosing no effect still yields a full parameter block instead of a
     * missing entry.
     */
    private const val NORMAL: String = """{
                "type":6,
                "phaseResetMode":2,
                "semiton":0,
                "formatShiftOn":false,
                "blockSize":2048,
                "phaseAdjustMethod":0,
                "octative":0,
                "smoothOn":false,
                "centtone":0,
                "transientDetectMode":2,
                "speedRatio":1,
                "windowMode":2,
                "pitchTunerMode":2,
                "processChMode":1
            }"""  // 正常

    private const val MALE: String = """{
                "type":7,
                "phaseResetMode":2,
                "semiton":-8.495404243469238,
                "formatShiftOn":false,
                "blockSize":2048,
                "phaseAdjustMethod":0,
                "octative":0.14029255509376526,
                "smoothOn":true,
                "centtone":3.0110294818878174,
                "transientDetectMode":2,
                "speedRatio":-0.030373087152838707,
                "windowMode":2,
                "pitchTunerMode":2,
                "processChMode":1
            }"""   // 男神

    private const val FEMALE: String = """{
                "type":1,
                "phaseResetMode":0,
                "semiton":0,
                "formatShiftOn":false,
                "blockSize":1024,
                "phaseAdjustMethod":0,
                "octative":0.448803186416626,
                "smoothOn":false,
                "centtone":0,
                "transientDetectMode":0,
                "speedRatio":0,
                "windowMode":0,
                "pitchTunerMode":0,
                "processChMode":0
            }"""  // 女神

    /**
     * Shares its octative, centtone and speedRatio values with MALE; it differs in type and
     * semiton.
     */
    private const val LOLI: String = """{
                "type":2,
                "phaseResetMode":2,
                "semiton":9,
                "formatShiftOn":false,
                "blockSize":2048,
                "phaseAdjustMethod":0,
                "octative":0.14029255509376526,
                "smoothOn":true,
                "centtone":3.0110294818878174,
                "transientDetectMode":2,
                "speedRatio":-0.030373087152838707,
                "windowMode":2,
                "pitchTunerMode":2,
                "processChMode":1
            }"""  // 可爱

    private const val UNCLE: String = """{
                "type":3,
                "phaseResetMode":0,
                "semiton":-4,
                "formatShiftOn":false,
                "blockSize":1024,
                "phaseAdjustMethod":0,
                "octative":0,
                "smoothOn":false,
                "centtone":0,
                "transientDetectMode":0,
                "speedRatio":0,
                "windowMode":0,
                "pitchTunerMode":0,
                "processChMode":0
            }"""  // 老爷爷

    /**
     * The only preset with windowMode set to 1.
     */
    private const val MONSTER: String = """{
                "type":5,
                "phaseResetMode":1,
                "semiton":9.702205657958984,
                "formatShiftOn":false,
                "blockSize":2048,
                "phaseAdjustMethod":0,
                "octative":-1.6893284320831299,
                "smoothOn":true,
                "centtone":-0.2054227888584137,
                "transientDetectMode":2,
                "speedRatio":0.30875319242477417,
                "windowMode":1,
                "pitchTunerMode":0,
                "processChMode":1
            }"""   // 大魔王

    /**
     * The values are the raw strings exactly as written, with their line breaks and leading spaces
     * kept, so anything parsing them must accept that whitespace. Any other key returns null.
     */
    val AUDIO_EFFECT_MAP = mapOf(
        VoiceName.BOY to MALE,
        VoiceName.GIRL to FEMALE,
        VoiceName.LOLI to LOLI,
        VoiceName.UNCLE to UNCLE,
        VoiceName.MONSTER to MONSTER,
        VoiceName.NONE to NORMAL
    )
}
