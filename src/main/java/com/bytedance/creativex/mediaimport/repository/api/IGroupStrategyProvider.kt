/*
 * Narrows the generic strategy provider to group strategies keyed by GroupKey.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IGroupStrategyProvider : IGroupByStrategyProvider<GroupKey, IGroupStrategy> {
    override fun provide(clazz: Class<out IGroupStrategy>): IGroupStrategy
}
