/*
 * Holds a shared key string naming the duet editing mode.
 */
package com.volcengine.effectone.data

object EffectExtConfig {
    const val DUET_EDITING_MODE = "duet_editing_mode" // 合拍模式
}
