/*
 * Exposes a list scroller as Rx streams of scroll start and end events and of the scroll
 * proportion as a Float; each start and end event is flagged by whether the handle is being
 * dragged.
 */
package com.bytedance.creativex.mediaimport.view.internal

import io.reactivex.Observable

interface IListScrollerView {
  fun observeViewEvent(): Observable<out ViewEvent>

  fun observeScrollProportion(): Observable<out Float>

  sealed class ViewEvent {
    data class ScrollStart(val isHandleDragging: Boolean) : ViewEvent()

    data class ScrollEnd(val isHandleDragging: Boolean) : ViewEvent()
  }
}
