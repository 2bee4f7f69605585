package com.bytedance.creativex.mediaimport.view.internal

/**
 * Binds a list item through each of its handlers in turn.
 */
interface IMediaViewHolderBindController<DATA, STATE> {
    fun addHandler(handler: IMediaViewHolderBindHandler<DATA, STATE>)

    fun removeHandler(handler: IMediaViewHolderBindHandler<DATA, STATE>)

    fun removeHandler(predicate: (handler: IMediaViewHolderBindHandler<DATA, STATE>) -> Boolean)

    fun handleBind(data: DATA, position: Int, state: STATE)
}
