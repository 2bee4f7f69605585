package timeline

/**
 * Where a dragged clip handle or slot stands against the screen's edges: nowhere near one, or at
 * the left or right edge, where the timeline scrolls on by itself.
 */
enum class ClipState {
    NULL,
    LEFT,
    RIGHT
}
