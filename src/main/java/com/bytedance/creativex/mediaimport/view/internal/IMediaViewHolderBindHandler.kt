package com.bytedance.creativex.mediaimport.view.internal

/**
 * One part of binding a list item: the thumbnail, the duration, the selected mark, and so on.
 */
interface IMediaViewHolderBindHandler<DATA, STATE> {
    fun handleBind(data: DATA, position: Int, state: STATE)
}
