// Stand-in for the window library's awaitClose block (an R8 lambda, kind 0): removes the layout listener.
package app.plugin.registrar

import androidx.core.util.Consumer
import app.layout.LayoutTracker

class UnregisterCallback(@JvmField val kind: Int, private val tracker: LayoutTracker, private val listener: Consumer<Any?>) :
    () -> Unit {
    override fun invoke() = tracker.attacher.detach(listener)
}
