package app.core

import android.view.HapticFeedbackConstants
import android.view.View

/** View helpers shared by the editor's panels and lists. */
object ClipEdgeUtil {
    /** Shows the view, or removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A trimmed edge that lands on a snap point: the user feels it lock there. */
    @JvmStatic
    fun lockEdge(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
    }

    /** A main-track item picked up to be dragged: it is lifted above the others. */
    @JvmStatic
    fun apply(view: View) {
        view.translationZ = view.resources.displayMetrics.density * 8
    }

    /** A list row's select mark shows only while the list is in delete mode. */
    @JvmStatic
    fun applyDeleteMode(view: View, isDeleteMode: Boolean) {
        setVisible(view, isDeleteMode)
    }
}
