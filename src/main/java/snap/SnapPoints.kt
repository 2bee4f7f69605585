package snap

/**
 * The times (milliseconds, ascending) that a dragged slot edge snaps to: the edges of the other
 * slots it may line up with and the time under the playhead.
 */
object SnapPoints {
    @JvmStatic
    var points: List<Long> = emptyList()
}
