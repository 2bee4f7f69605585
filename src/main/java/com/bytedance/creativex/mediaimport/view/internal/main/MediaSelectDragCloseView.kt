/*
 * Optionally turns a target view into a hideable bottom sheet that is set up with a ViewPager, and
 * reports sheet transitions as an Rx event stream. When drag-close is disabled, no behavior is
 * created: active always reads true and writes to it are ignored. When drag-close is enabled, the
 * behavior is installed through the target's coordinator layout params and its peek height is set
 * in a posted task. Its callback publishes DRAGGING, PRE_CLOSE and CLOSED events to subscribers of
 * observeBehavior.
 */
package com.bytedance.creativex.mediaimport.view.internal.main

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectDragCloseView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectDragCloseView.Event
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.ugc.tools.view.widget.ViewPagerBottomSheetBehavior
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class MediaSelectDragCloseView(
    target: View,
    viewPager: ViewPager,
    enableDragClose: Boolean
) : IMediaSelectDragCloseView {

    /**
     * PublishSubject delivers only events emitted after a subscriber joins; earlier transitions
     * are not replayed.
     */
    private val eventSubject = PublishSubject.create<Event>()
    private val behavior: ViewPagerBottomSheetBehavior<View>?

    override var active: Boolean
        get() {
            // Any state other than hidden, including collapsed or dragging, counts as active.
            return behavior == null || behavior.state != BottomSheetBehavior.STATE_HIDDEN
        }
        set(value) {
            behavior ?: return
            behavior.state = if (value) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_HIDDEN
            }
        }

    /**
     * hide() exposes the subject only as an Observable, so callers cannot push events into it.
     */
    override fun observeBehavior(): Observable<Event> = eventSubject.hide()

    /** The posted body of the peek height update: it runs after the constructor finishes, so behavior is assigned. */
    internal fun updatePeekHeight(target: View) {
        behavior!!.setPeekHeight(target.measuredHeight)
    }

    init {
        behavior = if (enableDragClose) {
            // If the target's layout params are not CoordinatorLayout.LayoutParams, the safe cast
            // yields null, and the behavior is configured but never attached to the view.
            ViewPagerBottomSheetBehavior<View>(target.context).also {
                (target.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = it
                // Peek height is only known once the target has been measured.
                target.post { updatePeekHeight(target) }
                // The sheet must be hideable to reach STATE_HIDDEN, which both the active setter
                // and the CLOSED event depend on.
                it.isHideable = true
                it.setupViewPager(viewPager)
                it.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // no-op
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Only the hidden and dragging states map to events; expanded, collapsed,
                        // settling and any other state emit nothing.
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                eventSubject.onNext(Event.CLOSED)
                            }
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                eventSubject.onNext(Event.DRAGGING)
                            }
                        }
                    }

                    override fun onPreHiding(bottomSheet: View) {
                        eventSubject.onNext(Event.PRE_CLOSE)
                    }
                })
            }
        } else {
            null
        }
    }
}
