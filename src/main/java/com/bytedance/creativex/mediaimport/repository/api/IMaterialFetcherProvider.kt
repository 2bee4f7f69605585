/*
 * Picks a paged material fetcher for a source type and a range.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IMaterialFetcherProvider<DATA, CURSOR> {
    fun provide(sourceType: MaterialSourceType, materialRange: MaterialRange): IMaterialFetcher<DATA, CURSOR>
}
