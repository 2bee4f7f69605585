/*
 * Creates a new NLEMediaConfig on each call, using rootDir as its workspace and turning on
 * coexisting global effects.
 */
package com.talnenor.solution.player.video

import com.bytedance.ies.nle.editor_jni.NLEMediaConfig

object NLEConfigBuilder {
    fun buildGeneralConfig(rootDir: String): NLEMediaConfig {
        val config = NLEMediaConfig()
        config.workSpace = rootDir
        config.enableCoexistGlobalEffect = true
        return config
    }
}
