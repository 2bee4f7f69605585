/*
 * Resolves group strategies from an injected map keyed by strategy class. A class with no entry
 * throws IllegalStateException through error, so with the default empty map every lookup throws.
 */
package com.bytedance.creativex.mediaimport.repository.internal.providers

import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategyProvider

class ExternalGroupStrategyProvider(
    private val strategyLazyBuilderMap: Map<Class<out IGroupStrategy>, IGroupStrategy> = emptyMap()
) : IGroupStrategyProvider {
    override fun provide(clazz: Class<out IGroupStrategy>): IGroupStrategy {
        return strategyLazyBuilderMap[clazz]
            ?: error("AlbumSDK: GroupStrategyProvider error, current clazz is $clazz")
    }
}
