package xh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

/**
 * A horizontal scroller that knows the screen's width and tells a subclass of each view added
 * to its content ([onChildAdded]).
 */
open class ScrollerBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    val screenWidth: Int
        get() = resources.displayMetrics.widthPixels

    open fun onChildAdded(view: View) {
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child as? ViewGroup)?.setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, added: View) = onChildAdded(added)

            override fun onChildViewRemoved(parent: View, removed: View) {
            }
        })
    }
}
