/*
 * Creates material fetchers from a map of builder functions keyed by source type. Each provide
 * call invokes that type's builder again and returns whatever the builder yields.
 */
package com.bytedance.creativex.mediaimport.repository.internal.providers

import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcherProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType

class ExternalMaterialItemFetcherProvider(
    private val fetcherBuilderMap: Map<MaterialSourceType, () -> IMaterialFetcher<IMaterialItem, MaterialCursor>>
) : IMaterialFetcherProvider<IMaterialItem, MaterialCursor> {
    override fun provide(
        sourceType: MaterialSourceType,
        materialRange: MaterialRange
    ): IMaterialFetcher<IMaterialItem, MaterialCursor> {
        // An unknown source type throws IllegalArgumentException; the requested range is not
        // passed to the builder.
        return fetcherBuilderMap[sourceType]?.invoke()
            ?: throw IllegalArgumentException("AlbumSDK: FetcherProvider error, current source type is $sourceType")
    }
}
