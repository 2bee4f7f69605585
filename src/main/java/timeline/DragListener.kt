package timeline

/**
 * Drags one main-track item to another place: [onReady] says whether a drag may start, [bind]
 * starts it at the touch (x, y), [move] follows the finger by dx (with whether it is held at the
 * left or right edge), and [cleanup] ends it and reports the move.
 */
interface DragListener {
    fun onReady(): Boolean

    fun bind(f1: Float, f2: Float): Boolean

    fun move(f: Float, maskTop: Float, top: Boolean, bottom: Boolean)

    fun cleanup()
}
