package com.bytedance.creativex.mediaimport.view.internal

import io.reactivex.Observable

/**
 * Lets the user close the select view by dragging it down.
 */
interface IMediaSelectDragCloseView {
    enum class Event {
        DRAGGING, PRE_CLOSE, CLOSED
    }

    var active: Boolean

    fun observeBehavior(): Observable<Event>
}
