/*
 * Sends each bind call on to a list of handlers, lets callers add or remove handlers, and can
 * build a controller already filled with defaults.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler

import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler

class MediaViewHolderBindController<DATA: Any, STATE: Any> : IMediaViewHolderBindController<DATA, STATE> {
  private val handlers = mutableListOf<IMediaViewHolderBindHandler<DATA, STATE>>()

  override fun addHandler(handler: IMediaViewHolderBindHandler<DATA, STATE>) {
    handlers.add(handler)
  }

  override fun handleBind(data: DATA, position: Int, state: STATE) {
    // Handlers run in the order they were added, and a handler added twice runs twice.
    for (handler in handlers) {
      handler.handleBind(data, position, state)
    }
  }

  override fun removeHandler(handler: IMediaViewHolderBindHandler<DATA, STATE>) {
    // MutableList.remove drops only the first equal entry.
    handlers.remove(handler)
  }

  override fun removeHandler(predicate: (handler: IMediaViewHolderBindHandler<DATA, STATE>) -> Boolean) {
    // Unlike the overload above, this drops every handler the predicate matches.
    handlers.removeAll(predicate)
  }

  companion object {
    /**
     * Each default is added in list order, so defaults run first unless they are removed later.
     */
    fun <DATA: Any, STATE: Any> withDefault(defaultHandlers: List<IMediaViewHolderBindHandler<DATA, STATE>>): IMediaViewHolderBindController<DATA, STATE> {
      val controller = MediaViewHolderBindController<DATA, STATE>()
      defaultHandlers.forEach {
        controller.addHandler(it)
      }
      return controller
    }
  }
}
