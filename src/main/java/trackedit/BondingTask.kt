package trackedit

import com.ss.ugc.android.editor.track.widget.HorizontalScrollContainer
import timeline.ClipState

/**
 * A clip edge held at a screen edge while it is trimmed: on each animation frame the timeline
 * ([trackItem]) scrolls on by itself and the dragged edge follows it.
 */
abstract class BondingTask {
    /** The edge of the clip being dragged (NULL: none). */
    var dragState = ClipState.NULL

    /** The screen edge the finger holds (NULL: neither). */
    var scrollDirection = ClipState.NULL

    /** How much faster than the base speed the timeline scrolls, the nearer the finger is to the edge. */
    var scrollFactor = 1f

    /** How far the dragged edge stands from the right screen edge (px). */
    var edgeOffset = 0f

    var trackItem: HorizontalScrollContainer? = null

    /** Moves the [state] edge by [dx] pixels of scroll, [offset] pixels from the screen edge. */
    abstract fun applyScroll(state: ClipState, dx: Int, offset: Float)
}
