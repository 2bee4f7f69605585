package com.bytedance.creativex.mediaimport.view.internal

/**
 * Checks a material before it is selected. A validator takes part in the pre-select check, in the
 * selectable check (whether an item shows as selectable), or both.
 */
interface IPreSelectValidator<DATA> {
    val isPreSelectCheckSupport: Boolean
        get() = true

    val isSelectableCheckSupport: Boolean
        get() = false

    /**
     * Whether a failed check stops a multiple selection instead of skipping the item.
     */
    fun isForceInterruptSelectMultiple(): Boolean = false

    suspend fun preCheck(
        incoming: DATA,
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>,
        visible: Boolean
    ): Boolean
}
