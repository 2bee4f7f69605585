/*
 * Implements the material repository facade by passing each query to one of three collaborators:
 * listIterableSource for iterators, publisherSource for publishers and categoryFetcher for the
 * category list. Fixed iterators wrap a source iterator with an indexer obtained from
 * iteratorIndexerProvider on each call. Lifecycle changes and release go to the releaser, which
 * runs the cleanup of everything registered with it.
 */
package com.bytedance.creativex.mediaimport.repository.internal.main

import androidx.lifecycle.LifecycleOwner

import com.bytedance.creativex.mediaimport.repository.api.ICategoryItem
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupByIterator
import com.bytedance.creativex.mediaimport.repository.api.IGroupItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialCategoryFetcher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialFixedIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterableSource
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer
import com.bytedance.creativex.mediaimport.repository.api.IMaterialPublisher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialPublisherSource
import com.bytedance.creativex.mediaimport.repository.api.IMaterialRepository
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.toFixedIterator
import com.ss.android.ugc.tools.CukaieManifest


internal class DefaultMaterialRepository constructor(
    private val listIterableSource: IMaterialIterableSource,
    private val publisherSource: IMaterialPublisherSource,
    private val categoryFetcher: IMaterialCategoryFetcher,
    private val iteratorIndexerProvider: (MaterialSourceType) -> IMaterialIteratorIndexer,
    private val repositoryReleaser: DefaultMaterialRepositoryReleaser
) : IMaterialRepository {

    /**
     * In debug builds, construction fails if two calls to the provider for ALL return the same
     * object. An indexer keeps state (the default one counts its calls), so a shared indexer would
     * advance for every iterator that uses it.
     */
    init {
        // each instance must get its own iterator indexer from the provider
        if (CukaieManifest.debug && iteratorIndexerProvider(BuiltInMaterialType.ALL) === iteratorIndexerProvider(BuiltInMaterialType.ALL)) {
            error("iterator indexer cannot share between different instances")
        }
    }

    override fun categories() = categoryFetcher.request()

    override fun categoryIterator(
        sourceType: MaterialSourceType,
        groupStrategies: Map<MaterialCategoryType, Class<out IGroupStrategy>>
    ): IGroupByIterator<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> {
        return listIterableSource.categoryIterator(sourceType, groupStrategies)
    }

    override fun categoryPublisher(materialSourceType: MaterialSourceType):
            IMaterialPublisher<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> {
        return publisherSource.categoryPublisher(materialSourceType)
    }

    /**
     * Takes a fresh iterator for the source type, calls next once with -1 and turns that single
     * result into an Observable.
     */
    override fun fetch(sourceType: MaterialSourceType) =
        listIterableSource.iterator(sourceType).next(-1).toObservable()

    /**
     * A new indexer is taken from the provider on every call, so two fixed iterators for the same
     * source never share index state.
     */
    override fun fixedIterator(sourceType: MaterialSourceType): IMaterialFixedIterator<IMaterialItem> {
        return listIterableSource.iterator(sourceType)
            .toFixedIterator(iteratorIndexerProvider(sourceType))
    }

    override fun folderIterator(groupStrategies: Map<MaterialCategoryType, Class<out IGroupStrategy>>):
            IGroupByIterator<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> {
        return listIterableSource.folderIterator(groupStrategies)
    }

    override fun folderPublisher(): IMaterialPublisher<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> {
        return publisherSource.folderPublisher()
    }

    override fun groupIterator(
        sourceType: MaterialSourceType, groupStrategy: Class<out IGroupStrategy>
    ): IGroupByIterator<IGroupItem, Class<out IGroupStrategy>> {
        return listIterableSource.groupIterator(sourceType, groupStrategy)
    }

    override fun groupPublisher(
        materialSourceType: MaterialSourceType,
        groupStrategy: Class<out IGroupStrategy>,
    ): IMaterialPublisher<IGroupItem, Class<out IGroupStrategy>> {
        return publisherSource.groupPublisher(materialSourceType, groupStrategy)
    }

    /**
     * Returns the source iterator as is, with no indexer attached, unlike fixedIterator.
     */
    override fun iterator(sourceType: MaterialSourceType) = listIterableSource.iterator(sourceType)
    /**
     * Moves the releaser's lifecycle observation to the new owner, so automatic release then
     * follows that owner's destruction.
     */
    override fun changeLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        repositoryReleaser.changeLifecycleOwner(lifecycleOwner)
    }

    /**
     * Runs every releaser registered so far and empties the list, so a second call does nothing
     * until more releasers are added.
     */
    override fun release() {
        repositoryReleaser.release()
    }

}
