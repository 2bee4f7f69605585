package com.bytedance.creativex.mediaimport.view.internal

/**
 * An item decoration that computes its offsets on mapped positions, so headers do not shift the
 * grid.
 */
interface IPositionMappedItemDecoration : IItemDecoration {
    var positionMapping: IPositionMapping?

    interface IPositionMapping {
        fun layoutPosition2DecorationPosition(position: Int): Int
    }
}
