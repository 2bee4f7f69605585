package timeline

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import clip.track.SlotDragHelper

/**
 * Kind 0: the edge auto-scroll of a dragged sub-track slot ([target] is its SlotDragHelper): each
 * time it starts, its step starts again from nothing, and the scroll it made is counted anew.
 */
class DragAnimatorListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val helper = target as SlotDragHelper
        helper.width = 0
        helper.scrollX = 0f
    }
}
