package com.talnenor.ui.cut.preview.customview

/** Told when a drag on a PlaySliderView begins, moves and ends, with the position it points at. */
abstract class OnSliderChangeListener {
    open fun onBegin(value: Int) {}

    open fun onChange(value: Int) {}

    open fun onFreeze(value: Int) {}
}
