/*
 * Holds the editor's limits on how many stickers and sound effects may be added, both mutable and
 * defaulting to 30.
 */
package com.volcengine.effectone.editorui

import com.volcengine.effectone.data.IEffectOneConfig

class EditorResourceCountConfig : IEffectOneConfig {
    companion object {
        // 默认设置最多30个贴纸资源
        const val DEFAULT_MAX_STICKER_COUNT: Int = 30
        const val DEFAULT_MAX_SOUND_EFFECT_COUNT: Int = 30
    }

    // 最多允许添加几个贴纸, 用于限定贴纸的最大添加个数
    var maxStickerCount: Int = DEFAULT_MAX_STICKER_COUNT

    // 最多允许添加几个音效, 用于限定音效的最大添加个数
    var maxSoundEffectCount: Int = DEFAULT_MAX_SOUND_EFFECT_COUNT
}
