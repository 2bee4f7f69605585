package com.bytedance.creativex.mediaimport.repository.api

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

interface IMaterialRepository {
    /**
     * iterate all kinds of materials of a specified source type
     */
    fun iterator(
        sourceType: MaterialSourceType
    ): IMaterialIterator<IMaterialItem>

    /**
     * The fixed-iterator variant of iterator for the same source type.
     */
    fun fixedIterator(
        sourceType: MaterialSourceType
    ): IMaterialFixedIterator<IMaterialItem>

    /**
     * create group-by iterator of a single source type materials
     */
    fun groupIterator(
        sourceType: MaterialSourceType,
        groupStrategy: Class<out IGroupStrategy>
    ): IGroupByIterator<IGroupItem, Class<out IGroupStrategy>>

    /**
     * create folder-construct iterator of materials
     */
    fun folderIterator(
        groupStrategies: Map<MaterialCategoryType, Class<out IGroupStrategy>> = emptyMap()
    ): IGroupByIterator<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>

    /**
     * create category iterator of a single source type materials
     */
    fun categoryIterator(
        sourceType: MaterialSourceType,
        groupStrategies: Map<MaterialCategoryType, Class<out IGroupStrategy>> = emptyMap()
    ): IGroupByIterator<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>

    /**
     * Publishers mirror the iterators above, but they also expose an observable and support
     * refreshAll and regroup.
     */
    fun groupPublisher(
        materialSourceType: MaterialSourceType,
        groupStrategy: Class<out IGroupStrategy>
    ): IMaterialPublisher<IGroupItem, Class<out IGroupStrategy>>

    fun folderPublisher(): IMaterialPublisher<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>

    fun categoryPublisher(
        materialSourceType: MaterialSourceType
    ): IMaterialPublisher<ICategoryItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>>

    /**
     * fetch returns a star-projected Observable, so its element type is not stated here.
     */
    fun fetch(sourceType: MaterialSourceType): Observable<*>

    fun categories(): Observable<List<MaterialCategory>>

    /**
     * Lets the repository follow a different LifecycleOwner after it is created.
     */
    fun changeLifecycleOwner(lifecycleOwner: LifecycleOwner)

    fun release()
}
