package com.torvirio.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay

/**
 * The device's screen, which Robolectric lacks: every window is drawn as it lays out (views that measure themselves
 * while drawing see their draw pass, as on a device), and its on-screen keyboard, while the input method shows it,
 * takes the bottom [KEYBOARD] pixels of the display (the windows' visible frame shrinks) and the windows lay out again.
 */
object Screen {
    const val KEYBOARD = 300
    private const val SLIDE_MS = 200L

    fun install() {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val roots = views.get(global) as ArrayList<View>
        roots.forEach { drawOnLayout(it) }
        views.set(global, object : ArrayList<View>(roots) {
            override fun add(element: View): Boolean = super.add(element).also { drawOnLayout(element) }
        })
        val imm = RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var shown = false
        shadowOf(imm).setSoftInputVisibilityHandler { visible ->
            // The keyboard slides in or out a moment after it is asked for, once the windows have laid out as they were.
            Handler(Looper.getMainLooper()).postDelayed({
                if (visible != shown) {
                    shown = visible
                    val display = ShadowDisplay.getDefaultDisplay()
                    shadowOf(display).setHeight(display.height + if (visible) -KEYBOARD else KEYBOARD)
                    (views.get(global) as List<*>).forEach { (it as View).requestLayout() }
                }
            }, SLIDE_MS)
        }
    }

    private fun drawOnLayout(root: View) {
        val scheduled = Class.forName("android.view.ViewRootImpl").getDeclaredField("mTraversalScheduled").apply { isAccessible = true }
        var own = false
        root.viewTreeObserver.addOnPreDrawListener {
            // A pass that the last draw asked for itself (a view changed while another drew) is not drawn again: a
            // device draws again just the changed view, not the one whose draw changed it.
            if (own) own = false
            else if (root.width > 0 && root.height > 0) {
                root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
                own = scheduled.getBoolean(root.parent)
            }
            true
        }
    }
}
