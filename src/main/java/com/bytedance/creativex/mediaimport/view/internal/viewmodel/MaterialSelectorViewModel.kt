/*
 * Builds a material selector view model that filters changed items by category and changes its
 * selection behavior on duplicateMode. In duplicate mode every state change resolves to SELECTED,
 * and the duplicate-aware selected-state and selection-list controllers are supplied. Otherwise
 * the base class state logic and the standard controllers are used. The media dimension validator
 * is registered once, at construction.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LifecycleOwner

import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectedStateController
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionListController
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.mediaimport.view.internal.validator.MediaDimensionUpdatePreSelectValidator

/**
 * <p>
 * 媒体管理 ViewModel
 */
open class MaterialSelectorViewModel(
    lifecycleOwner: LifecycleOwner,
    private val duplicateMode: Boolean = false,
) : BaseMaterialSelectorViewModel<IMaterialItem>(lifecycleOwner),
    IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {

    init {
        addPreSelectValidator(MediaDimensionUpdatePreSelectValidator)
    }

    override fun filterChangedList(
        rawList: List<IMaterialItem>,
        categoryType: MaterialCategoryType
    ): List<IMaterialItem> {
        // ALL returns the raw list unchanged. Any other category keeps only items whose sourceType
        // equals it, so a category that matches no item yields an empty list.
        return if (categoryType == BuiltInMaterialType.ALL) {
            rawList
        } else {
            rawList.filter { it.sourceType == categoryType }
        }
    }

    /**
     * 做任何修改都要把酝酿中没选中的数全部转成已选中
     */
    override fun getChangedState(
        data: IMaterialItem,
        currentState: MaterialSelectedState
    ): MaterialSelectedState {
        // Duplicate mode ignores currentState, so repeated changes on the same item always yield
        // SELECTED.
        return if (duplicateMode) {
            MaterialSelectedState.SELECTED
        } else {
            super.getChangedState(data, currentState)
        }
    }

    /**
     * Both controller factories use the same flag as getChangedState, so state logic and
     * controllers always come from the same mode.
     */
    override fun provideSelectedStateController(): IMaterialSelectedStateController<IMaterialItem> =
        if (duplicateMode) {
            DuplicatedMaterialSelectedStateController.Default()
        } else {
            MaterialSelectedStateController.Default()
        }

    override fun provideSelectionListController(): IMaterialSelectionListController<IMaterialItem> =
        if (duplicateMode) {
            MaterialDuplicatedSelectionListController.Default()
        } else {
            MaterialSelectionListController.Default()
        }


}
