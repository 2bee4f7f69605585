/*
 * Returns a strategy instance for a requested strategy class.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IGroupByStrategyProvider<ITEM, STRATEGY : IGroupByStrategy<ITEM>> {
    fun provide(clazz: Class<out STRATEGY>): STRATEGY
}
