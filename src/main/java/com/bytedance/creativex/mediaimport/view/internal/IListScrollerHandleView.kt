package com.bytedance.creativex.mediaimport.view.internal

/**
 * The fast-scroll handle of a list.
 */
interface IListScrollerHandleView {
    var visible: Boolean
}
