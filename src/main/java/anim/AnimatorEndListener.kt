package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.editor.track.TrackDragHandler
import com.ss.ugc.android.editor.track.widget.MultiTrackLayout
import timeline.TrackItemView

/**
 * Kind 3: the end of the collapse that starts a main-track drag ([target] the MultiTrackLayout,
 * [owner] its TrackDragHandler): the items around the dragged one dim, and the drag's direction is
 * measured from here on.
 */
class AnimatorEndListener(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val owner: Any) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val handler = owner as TrackDragHandler
        for (item in (target as MultiTrackLayout).b) {
            if (item === handler.layout) continue
            (item as TrackItemView).frameView.j = true
            item.frameView.invalidate()
        }
        handler.dragOffset = 0f
    }
}
