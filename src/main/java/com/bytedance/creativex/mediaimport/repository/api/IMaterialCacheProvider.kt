/*
 * Supplies a material cache chosen from the given query parameters.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IMaterialCacheProvider<KEY, VALUE> {
    fun provideCache(queryParam: QueryParam): IMaterialCache<KEY, VALUE>
}
