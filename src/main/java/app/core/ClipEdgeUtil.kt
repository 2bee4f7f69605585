package app.core

import android.view.View

/** View visibility helpers shared by the editor's panels and lists. */
object ClipEdgeUtil {
    /** Shows the view, or removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A list row's select mark shows only while the list is in delete mode. */
    @JvmStatic
    fun applyDeleteMode(view: View, isDeleteMode: Boolean) {
        setVisible(view, isDeleteMode)
    }
}
