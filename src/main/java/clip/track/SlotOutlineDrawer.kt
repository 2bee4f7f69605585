package clip.track

import android.graphics.Canvas
import handle.HandleRenderState

/**
 * Fills a corner shape: a line along the top edge, closed by a quadratic curve
 * bent toward the top-left corner that ends at the bottom of the left edge.
 */
class SlotOutlineDrawer(
    val target: Any,
    val canvas: Canvas,
    val kind: Int,
) : (Any, Any, Any, Any) -> Unit {
    /**
     * Every kind requires target to be a HandleRenderState; another target throws
     * ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any) {
        when (kind) {
            0 -> {
                val left = (p1 as Number).toFloat()
                val top = (p2 as Number).toFloat()
                val width = (p3 as Number).toFloat()
                val height = (p4 as Number).toFloat()
                val handler = target as HandleRenderState
                val path = handler.path
                // The path belongs to the target and is reused on every call; without reset,
                // shapes from earlier calls would be drawn again.
                path.reset()
                path.moveTo(left, top)
                path.lineTo(width + left, top)
                // The control point sits on the top-left corner. With left=0, top=0, width=10 and
                // height=10, the curve runs from (10,0) to (0,10), bowed toward (0,0).
                path.quadTo(left, top, left, height + top)
                path.close()
                canvas.drawPath(path, handler.paint)
            }

            else -> {
                val left = (p1 as Number).toFloat()
                val top = (p2 as Number).toFloat()
                val width = (p3 as Number).toFloat()
                val height = (p4 as Number).toFloat()
                val renderState = target as HandleRenderState
                val path = renderState.path
                path.reset()
                path.moveTo(left, top)
                path.lineTo(width + left, top)
                path.quadTo(left, top, left, height + top)
                path.close()
                canvas.drawPath(path, renderState.paint)
            }
        }
    }
}
