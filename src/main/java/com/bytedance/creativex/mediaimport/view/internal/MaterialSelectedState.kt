package com.bytedance.creativex.mediaimport.view.internal

/**
 * Whether a material is selected.
 */
enum class MaterialSelectedState {
    NON_SELECTED,
    SELECTED;

    val isSelected: Boolean
        get() = this == SELECTED

    fun toggle(): MaterialSelectedState = if (isSelected) NON_SELECTED else SELECTED
}
