package timeline

/**
 * A main-track item with clip handles: what it is selected for ([dragTarget]), the helper that
 * drags it, and a redraw from its slot.
 */
interface TrackClip {
    val dragTarget: DragTarget
    val dragHelper: DragHelper

    fun refresh()

    interface DragHelper {
        /** Ends a drag that is still running. */
        fun release()
    }
}
