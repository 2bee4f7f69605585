package com.bytedance.creativex.mediaimport.view.internal

import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType

/**
 * The steps of selecting or clearing all materials of a category in the current folder.
 */
sealed class SelectAllEvent {
    abstract val categoryType: MaterialCategoryType

    data class SelectAllStarted(override val categoryType: MaterialCategoryType) : SelectAllEvent()
    data class SelectAllFinished(override val categoryType: MaterialCategoryType) : SelectAllEvent()
    data class SelectAllCanceled(override val categoryType: MaterialCategoryType) : SelectAllEvent()
    data class ClearSelectionStarted(override val categoryType: MaterialCategoryType) : SelectAllEvent()
    data class ClearSelectionFinished(override val categoryType: MaterialCategoryType) : SelectAllEvent()
}
