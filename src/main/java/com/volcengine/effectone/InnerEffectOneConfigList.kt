/*
 * Keeps business config objects in a concurrent map keyed by their runtime class. putConfig keeps
 * only the first config per class, getConfig looks one up by its reified type, and checkConfig
 * only reports whether any config exists.
 */
package com.volcengine.effectone

import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.data.IEffectOneConfig
import java.util.concurrent.ConcurrentHashMap

object InnerEffectOneConfigList {

    const val TAG = "InnerEffectOneConfigList"

    /**
     * 维护本地业务配置
     */
    val configMap: ConcurrentHashMap<Class<*>, IEffectOneConfig> by lazy {

        ConcurrentHashMap()
    }

    /**
     * 添加配置，已存在同类型配置时不覆盖
     */
    fun <T : IEffectOneConfig> putConfig(config: T) {

        // The key is the concrete runtime class, so a subclass instance is stored under the
        // subclass and getConfig must ask for that exact type.
        val oldConfig = configMap.putIfAbsent(config::class.java, config)

        if (oldConfig != null) {

            LogKit.d(TAG, "config: ${oldConfig::class.java} is already exist")
        }
    }

    /**
     * 获取配置，不存在时返回默认配置
     */
    inline fun <reified T : IEffectOneConfig> getConfig(
        defaultConfig: T? = null
    ): T? = configMap[T::class.java] as? T ?: defaultConfig

    /**
     * 检查是否有配置，没有则打印错误并返回 false
     */
    fun checkConfig(): Boolean {

        if (configMap.isEmpty()) {
            LogKit.e(
                tag = TAG,
                msg = "EffectOneConfig is empty",
            )

            return false
        }
        return true
    }
}
