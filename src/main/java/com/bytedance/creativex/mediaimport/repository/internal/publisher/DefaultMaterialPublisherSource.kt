/*
 * Builds the category, folder and group publishers that all read from one shared
 * listIterableSource and share one releaser. Each publisher is a DefaultMaterialPublisher given a
 * lambda that opens an iterator on that source, plus an indexer from indexerProvider. The folder
 * publisher is built on first request with the ALL indexer. The category and group publishers are
 * each built on the first call and then cached, so later calls get the cached one whatever source
 * type or strategy they pass. Subclasses can override the three provide methods to supply other
 * publishers.
 */
package com.bytedance.creativex.mediaimport.repository.internal.publisher

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.ICategoryItem
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterableSource
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer
import com.bytedance.creativex.mediaimport.repository.api.IMaterialPublisher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialPublisherSource
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.internal.main.DefaultMaterialRepositoryReleaser

internal open class DefaultMaterialPublisherSource(private val listIterableSource: IMaterialIterableSource,
                                              private val indexerProvider: (MaterialSourceType) -> IMaterialIteratorIndexer,
                                              private val releaser: DefaultMaterialRepositoryReleaser
) : IMaterialPublisherSource {

    /**
     * Because this is lazy, an overriding provideFolderPublisher runs on the first
     * folderPublisher() call, after the subclass is fully constructed, not while this class is
     * being constructed.
     */
    private val folderPublisher by lazy { provideFolderPublisher(listIterableSource) }

    /**
     * Stays null until the first groupPublisher call, then holds that publisher for every later
     * call.
     */
    private var groupPublisher: IMaterialPublisher<IGroupItem, Class<out IGroupStrategy>>? = null

    /**
     * Only read after the isInitialized check in createCategoryPublisher, so it is never accessed
     * before it is set.
     */
    private lateinit var realCategoryPublisher: IMaterialPublisher<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>

    private fun createCategoryPublisher(sourceType: MaterialSourceType, source: IMaterialIterableSource): IMaterialPublisher<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> {
        // For example, categoryPublisher(VIDEO) followed by categoryPublisher(IMAGE) returns the
        // VIDEO publisher both times, because the second call finds the field already set.
        val publisher = if (::realCategoryPublisher.isInitialized) {
            realCategoryPublisher
        } else {
            provideCategoryPublisher(sourceType, source, indexerProvider(sourceType)).also {
                realCategoryPublisher = it
            }
        }
        return publisher
    }

    /**
     * Always builds a new publisher and overwrites the cache; groupPublisher only reaches this
     * while the cache is still null.
     */
    private fun createGroupPublisher(sourceType: MaterialSourceType, source: IMaterialIterableSource, groupKey: Class<out IGroupStrategy>): IMaterialPublisher<IGroupItem, Class<out IGroupStrategy>> {
        return provideGroupPublisher(sourceType, source, indexerProvider(sourceType), groupKey).also {
            groupPublisher = it
        }
    }

    override fun categoryPublisher(materialSourceType: MaterialSourceType): IMaterialPublisher<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> = createCategoryPublisher(materialSourceType, listIterableSource)

    override fun folderPublisher(): IMaterialPublisher<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> = folderPublisher

    override fun groupPublisher(materialSourceType: MaterialSourceType, groupStrategy: Class<out IGroupStrategy>): IMaterialPublisher<IGroupItem, Class<out IGroupStrategy>> = groupPublisher ?: createGroupPublisher(materialSourceType, listIterableSource, groupStrategy)

    /**
     * The category iterator is opened with an empty map, and only when the publisher invokes the
     * lambda, not when this method runs.
     */
    open fun provideCategoryPublisher(materialSourceType: MaterialSourceType, listIterableSource: IMaterialIterableSource, iteratorIndexer: IMaterialIteratorIndexer): IMaterialPublisher<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> = DefaultMaterialPublisher<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>(
            { listIterableSource.categoryIterator(materialSourceType, mapOf()) },
            iteratorIndexer,
            releaser
    )


    /**
     * Folders always use the indexer for BuiltInMaterialType.ALL, whatever source types the items
     * have.
     */
    open fun provideFolderPublisher(listIterableSource: IMaterialIterableSource): IMaterialPublisher<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> = DefaultMaterialPublisher<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>(
            { listIterableSource.folderIterator(mapOf()) },
            indexerProvider(BuiltInMaterialType.ALL),
            releaser
    )

    /**
     * The lambda captures both the source type and groupStrategy, so each iterator it opens is for
     * that pair.
     */
    open fun provideGroupPublisher(materialSourceType: MaterialSourceType, listIterableSource: IMaterialIterableSource, iteratorIndexer: IMaterialIteratorIndexer, groupStrategy: Class<out IGroupStrategy>): IMaterialPublisher<IGroupItem, Class<out IGroupStrategy>> =
            DefaultMaterialPublisher(
                    { listIterableSource.groupIterator(materialSourceType, groupStrategy) },
                    iteratorIndexer,
                    releaser)

}
