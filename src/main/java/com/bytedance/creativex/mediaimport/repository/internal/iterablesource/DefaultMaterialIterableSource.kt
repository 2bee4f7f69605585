/*
 * Builds the material iterators handed out by this repository: single-source iterators, combined
 * iterators over several source types, and folder, group and category iterators layered on a
 * broadcast source. Every source type is first turned into a range by materialRangeProvider and
 * then into a fetcher by fetcherProvider. The ALL type is never fetched directly, because
 * iterator() and folderIterator() expand it into sourceTypesInAllMaterialSource. Each grouped
 * iterator gets its own broadcast source with a fresh indexer from broadcastSourceIndexerProvider.
 * The optional observer is attached to combined and grouped iterators when it is present.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcher
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.ICategoryItem
import com.bytedance.creativex.mediaimport.repository.api.ICategoryStrategy
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IFolderStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupByIterator
import com.bytedance.creativex.mediaimport.repository.api.IGroupItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategyProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcherProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterableSource
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer
import com.bytedance.creativex.mediaimport.repository.api.IMaterialObserver
import com.bytedance.creativex.mediaimport.repository.api.IMaterialProcessor
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.internal.strategy.CategoryStrategyWrapper
import com.ss.android.ugc.tools.CukaieManifest

/**
 * processorBuilderMap is passed to the grouped iterators as their processor provider, and whether
 * it is empty decides the flag given to every DefaultBroadcastSource built here.
 */
open class DefaultMaterialIterableSource(
    private val fetcherProvider: IMaterialFetcherProvider<IMaterialItem, MaterialCursor>,
    private val processorBuilderMap: Map<Class<out IMaterialProcessor<*>>, () -> IMaterialProcessor<*>>,
    private val materialRangeProvider: (MaterialSourceType) -> MaterialRange,
    private val groupStrategyProvider: IGroupStrategyProvider,
    private val categoryStrategy: ICategoryStrategy,
    private val folderStrategy: IFolderStrategy,
    private val broadcastSourceIndexerProvider: () -> IMaterialIteratorIndexer,
    private val sourceTypesInAllMaterialSource: List<MaterialSourceType>,
    private val observer: IMaterialObserver? = null
) : IMaterialIterableSource {

    init {
        if (CukaieManifest.debug) {
            // In debug builds only, the indexer provider is called twice and must return two
            // different instances, because every broadcast source built below takes its own
            // indexer; a provider that returns a singleton fails here at construction.
            check(broadcastSourceIndexerProvider() !== broadcastSourceIndexerProvider()) {
                "iterator indexer cannot share between different instances"
            }
        }
    }

    override fun combinedIterator(sourceTypes: List<MaterialSourceType>): IMaterialIterator<IMaterialItem> {
        // ALL must already be expanded by the caller, so sourceTypesInAllMaterialSource must not
        // contain ALL either, since iterator() passes that list straight here.
        check(!sourceTypes.contains(BuiltInMaterialType.ALL)) {
            "AlbumSDK: materialSourceTypes contains AllMaterialSource when making combined iterator"
        }
        val iteratorList = mutableListOf<IMaterialFetcher<IMaterialItem, MaterialCursor>>()
        val materialRangeList = mutableListOf<MaterialRange>()
        // Ranges and fetchers are appended in the same loop, so index i of both lists refers to
        // sourceTypes[i]; duplicates in sourceTypes are not removed here.
        sourceTypes.forEach { type ->
            val range = materialRangeProvider(type)
            val iterator = fetcherProvider.provide(type, range)
            materialRangeList.add(range)
            iteratorList.add(iterator)
        }
        val combinedIterator = DefaultMaterialItemCombinedIterator(iteratorList, materialRangeList)
        // The observer is attached only on this combined path; the single-type path in iterator()
        // returns its iterator without one.
        return if (observer != null) {
            combinedIterator.also { it.setObserver(observer) }
        } else {
            combinedIterator
        }
    }

    override fun iterator(sourceType: MaterialSourceType): IMaterialIterator<IMaterialItem> {
        // ALL is delegated to combinedIterator over the configured list rather than to a fetcher.
        if (sourceType == BuiltInMaterialType.ALL) {
            return combinedIterator(sourceTypesInAllMaterialSource)
        }
        val range = materialRangeProvider(sourceType)
        val iterator = DefaultMaterialItemIterator(
            fetcherProvider.provide(sourceType, range),
            range
        )
        return iterator
    }

    override fun folderIterator(
        groupStrategies: Map<MaterialCategoryType, Class<out IGroupStrategy>>
    ): IGroupByIterator<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> {
        val folderSourceTypes = mutableListOf<MaterialSourceType>()
        // Collects the folder strategy's source types in first-seen order without duplicates,
        // replacing ALL with the configured list; e.g. folder types [A, ALL, B] with the ALL list
        // [B, C] give [A, B, C].
        folderStrategy.sourceTypesInFolder().also { types ->
            types.forEach {
                if (it == BuiltInMaterialType.ALL) {
                    sourceTypesInAllMaterialSource.forEach { sourceType ->
                        if (!folderSourceTypes.contains(sourceType)) {
                            folderSourceTypes += sourceType
                        }
                    }
                } else {
                    if (!folderSourceTypes.contains(it)) {
                        folderSourceTypes += it
                    }
                }
            }
        }
        val materialIterator: IMaterialIterator<IMaterialItem> = when {
            // After expansion no entry is ALL, so a single type takes the plain iterator, while
            // zero or several types both go to combinedIterator.
            folderSourceTypes.size == 1 -> {
                iterator(folderSourceTypes[0])
            }
            else -> {
                combinedIterator(
                    folderSourceTypes
                )
            }
        }
        // The second argument is true whenever at least one processor builder is registered.
        val broadcastSource = DefaultBroadcastSource(
            materialIterator,
            processorBuilderMap.values.isNotEmpty(),
            broadcastSourceIndexerProvider()
        )
        // The shared categoryStrategy is wrapped together with this call's groupStrategies, and a
        // new wrapper is built on each call.
        val strategyWrapper = CategoryStrategyWrapper(categoryStrategy, groupStrategies)
        val folderIterator =
            DefaultFolderItemIterator(
                broadcastSource = broadcastSource,
                groupStrategyProvider = groupStrategyProvider,
                categoryStrategy = strategyWrapper,
                folderStrategy = folderStrategy,
                processorProvider = processorBuilderMap
            )
        return if (observer != null) {
            folderIterator.also { it.setObserver(observer) }
        } else {
            folderIterator
        }
    }

    override fun groupIterator(
        sourceType: MaterialSourceType,
        groupStrategy: Class<out IGroupStrategy>
    ): IGroupByIterator<IGroupItem, Class<out IGroupStrategy>> {
        // Passing ALL here yields a combined iterator through iterator().
        val materialIterator = iterator(sourceType)
        val broadcastSource = DefaultBroadcastSource(
            materialIterator,
            processorBuilderMap.values.isNotEmpty(),
            broadcastSourceIndexerProvider()
        )
        // Unlike folderIterator, a single strategy class is given as the initial one, and no
        // category wrapper is involved.
        val groupIterator =
            DefaultGroupItemIterator(
                broadcastSource = broadcastSource,
                groupStrategyProvider = groupStrategyProvider,
                initialGroupStrategyClazz = groupStrategy,
                processorProvider = processorBuilderMap
            )
        return if (observer != null) {
            groupIterator.also { it.setObserver(observer) }
        } else {
            groupIterator
        }
    }

    override fun categoryIterator(
        sourceType: MaterialSourceType,
        groupStrategies: Map<MaterialCategoryType, Class<out IGroupStrategy>>
    ): IGroupByIterator<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> {
        val materialIterator = iterator(sourceType)
        val broadcastSource = DefaultBroadcastSource(
            materialIterator,
            processorBuilderMap.values.isNotEmpty(),
            broadcastSourceIndexerProvider()
        )
        val strategyWrapper = CategoryStrategyWrapper(categoryStrategy, groupStrategies)
        val categoryIterator =
            DefaultCategoryItemIterator(
                broadcastSource = broadcastSource,
                groupStrategyProvider = groupStrategyProvider,
                categoryStrategy = strategyWrapper,
                processorProvider = processorBuilderMap
            )
        return if (observer != null) {
            categoryIterator.also { it.setObserver(observer) }
        } else {
            categoryIterator
        }
    }

    override fun broadcastSource(sourceTypes: List<MaterialSourceType>): IBroadcastSource<IMaterialItem> {
        val materialIterator = when {
            // A single ALL entry is expanded via iterator(), but ALL inside a longer list fails
            // the check in combinedIterator.
            sourceTypes.size == 1 -> {
                iterator(sourceTypes[0])
            }
            else -> {
                combinedIterator(
                    sourceTypes
                )
            }
        }
        // No observer is attached here, unlike the grouped iterators, and the caller drives the
        // broadcast source directly.
        return DefaultBroadcastSource(
            materialIterator,
            processorBuilderMap.values.isNotEmpty(),
            broadcastSourceIndexerProvider()
        )
    }
}
