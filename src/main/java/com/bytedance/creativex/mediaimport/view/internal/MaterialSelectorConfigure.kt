package com.bytedance.creativex.mediaimport.view.internal

/**
 * How the selector selects: which materials are multi-selected, and how single and multiple
 * selections behave.
 */
class MaterialSelectorConfigure(
    var multiSelectStrategy: MultiSelectStrategy = MultiSelectStrategy.ALL,
    var singleSelectBehavior: SingleSelectBehavior = SingleSelectBehavior.ConfirmDirectly,
    var selectMultipleBehavior: SelectMultipleBehavior = SelectMultipleBehavior(),
)
