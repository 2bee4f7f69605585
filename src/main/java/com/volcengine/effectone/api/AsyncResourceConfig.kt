/*
 * Abstract IEffectOneConfig whose subclasses supply a nullable ResourceLoader for local materials.
 */
package com.volcengine.effectone.api

import com.volcengine.effectone.data.IEffectOneConfig

abstract class AsyncResourceConfig : IEffectOneConfig {
    /** 本地素材加载回调监听 */
    abstract var resourceLoader: ResourceLoader?

}
