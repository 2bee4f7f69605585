package com.volcengine.effectone.editorui.editorpro

import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.editorui.EditorResourceCountConfig

internal object MaxSoundEffectCountProvider : Function0<Int> {

    /**
     * The config map is read on every call, so a config registered later takes effect on the next
     * read.
     */
    override fun invoke(): Int {
        val defaultConfig = EditorResourceCountConfig()
        // falls back to the default config when none of this type is registered
        val config = InnerEffectOneConfigList.configMap[EditorResourceCountConfig::class.java] as? EditorResourceCountConfig
        return (config ?: defaultConfig).maxSoundEffectCount
    }

}
