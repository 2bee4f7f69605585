package viewutil

import android.view.View

/** Shows the view, or removes it from the layout (GONE). */
fun View.setViewVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
