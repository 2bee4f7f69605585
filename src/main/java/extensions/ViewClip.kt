package extensions

import android.view.View

/** Shows the view, or hides it while keeping its place in the layout (INVISIBLE). */
fun View.clipInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
