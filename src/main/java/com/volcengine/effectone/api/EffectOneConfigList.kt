/*
 * Applies a configuration block to a config, stores the config in InnerEffectOneConfigList, and
 * returns itself so configure calls chain.
 */
package com.volcengine.effectone.api

import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.data.IEffectOneConfig

object EffectOneConfigList {

    fun <T : IEffectOneConfig> configure(config: T, block: T.() -> Unit) : EffectOneConfigList {
        block(config)

        InnerEffectOneConfigList.putConfig(config)

        return this
    }

}
