/*
 * Chooses a material fetcher for a source type. The built-in VIDEO and IMAGE types get a new local
 * fetcher on every call. Each one is built from a fresh cursor provider, the shared cursor parser
 * provider and the matching query param. Other source types go to the optional external provider,
 * and a type that stays unresolved throws. Dependencies arrive as functions, so none is evaluated
 * until a built-in fetcher is actually created.
 */
package com.bytedance.creativex.mediaimport.repository.internal.providers

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.ICursorParserProvider
import com.bytedance.creativex.mediaimport.repository.api.ICursorProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcherProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.api.QueryParam
import com.bytedance.creativex.mediaimport.repository.internal.fetcher.DefaultMaterialItemLocalFetcher

open class DefaultMaterialItemFetcherProvider(
    private val cursorProvider: () -> ICursorProvider,
    private val cursorParserProvider: () -> ICursorParserProvider<IMaterialItem>,
    private val imageQueryParamProvider: () -> QueryParam,
    private val videoQueryParamProvider: () -> QueryParam,
    private val externalProvider: IMaterialFetcherProvider<IMaterialItem, MaterialCursor>? = null
) : IMaterialFetcherProvider<IMaterialItem, MaterialCursor> {

    /**
     * The parser provider function runs once, on the first built-in fetcher request, and every
     * later local fetcher shares that instance. The cursor provider and query param functions are
     * called anew for each fetcher. For example, two VIDEO requests make two cursorProvider calls
     * and two videoQueryParamProvider calls, but only one cursorParserProvider call.
     */
    private val actualCursorParserProvider by lazy {
        cursorParserProvider()
    }

    override fun provide(
        sourceType: MaterialSourceType,
        materialRange: MaterialRange
    ): IMaterialFetcher<IMaterialItem, MaterialCursor> {
        // 优先使用内置的fetcher，fetcher处理不了时才调用externalProvider
        val fetcher = when (sourceType) {
            // materialRange is ignored for built-in types; only the external provider receives it.
            BuiltInMaterialType.VIDEO -> createLocalMaterialFetcher(videoQueryParamProvider)
            BuiltInMaterialType.IMAGE -> createLocalMaterialFetcher(imageQueryParamProvider)
            else -> externalProvider?.provide(sourceType, materialRange)
        }
        // Null only for a non-built-in type when externalProvider is absent or returns null.
        if (fetcher != null) return fetcher
        throw IllegalArgumentException("AlbumSDK: FetcherProvider error, current source type is $sourceType")
    }

    private fun createLocalMaterialFetcher(queryParamProvider: () -> QueryParam): IMaterialFetcher<IMaterialItem, MaterialCursor> {
        // The query param function is evaluated before cursorProvider, which matters if either
        // function has side effects.
        val param = queryParamProvider()
        return provideLocalMaterialFetcher(
            cursorProvider(), actualCursorParserProvider, param
        )
    }

    /**
     * Override hook that receives already-resolved dependencies and can return a different local
     * fetcher for both built-in types.
     */
    open fun provideLocalMaterialFetcher(
        cursorProvider: ICursorProvider,
        cursorParserProvider: ICursorParserProvider<IMaterialItem>,
        queryParam: QueryParam
    ): IMaterialFetcher<IMaterialItem, MaterialCursor> {
        return DefaultMaterialItemLocalFetcher(cursorProvider, cursorParserProvider, queryParam)
    }
}
