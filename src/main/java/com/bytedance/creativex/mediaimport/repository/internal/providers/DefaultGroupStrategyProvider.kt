/*
 * Maps a requested group strategy class to an instance. The two built-in strategy classes resolve
 * to instances that are built lazily on first request and then reused. Any other class is passed
 * to the optional external provider. A class that nothing resolves makes provide throw.
 */
package com.bytedance.creativex.mediaimport.repository.internal.providers

import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.internal.strategy.DefaultGroupStrategy
import com.bytedance.creativex.mediaimport.repository.internal.strategy.DurationGroupStrategy

open class DefaultGroupStrategyProvider(private val externalProvider: IGroupStrategyProvider?) : IGroupStrategyProvider {
    /**
     * Calls the open factory on the first request for DefaultGroupStrategy only, so a subclass
     * override of provideDefaultGroupStrategy runs once and its result is reused.
     */
    private val localGroupStrategy: IGroupStrategy by lazy {
        provideDefaultGroupStrategy()
    }

    private val durationGroupStrategy: IGroupStrategy by lazy {
        provideDurationGroupStrategy()
    }

    override fun provide(clazz: Class<out IGroupStrategy>): IGroupStrategy {
        // Class objects are matched exactly, so a subclass of DefaultGroupStrategy passed as clazz
        // falls through to externalProvider.
        val strategy = when (clazz) {
            DefaultGroupStrategy::class.java -> localGroupStrategy
            DurationGroupStrategy::class.java -> durationGroupStrategy
            else -> {
                // 没有默认GroupStrategy，让externalProvider自己决定
                externalProvider?.provide(clazz)
            }
        }
        // Null only for a non-built-in class when externalProvider is absent or returns null for
        // it.
        if (strategy == null)
            throw IllegalArgumentException("AlbumSDK: GroupStrategyProvider error, current clazz is $clazz")
        return strategy
    }

    open fun provideDefaultGroupStrategy(): IGroupStrategy {
        return DefaultGroupStrategy()
    }

    open fun provideDurationGroupStrategy(): IGroupStrategy {
        return DurationGroupStrategy()
    }
}
