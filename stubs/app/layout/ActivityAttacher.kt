// Stand-ins for the window library's layout tracking (androidx.window is not served): a backend that tells an
// activity's window layout to its listeners, and the tracker that registers them. No display has folds here, so
// a listener is told the activity's layout once, as it registers.
package app.layout

import android.app.Activity
import androidx.core.util.Consumer
import java.util.concurrent.Executor

class ActivityAttacher {
    private val listeners = LinkedHashMap<Consumer<Any?>, Activity>()

    fun attach(activity: Activity, executor: Executor, listener: Consumer<Any?>) {
        synchronized(listeners) { listeners[listener] = activity }
        executor.execute { listener.accept(WindowLayout(activity.window?.decorView?.width ?: 0, activity.window?.decorView?.height ?: 0)) }
    }

    fun detach(listener: Consumer<Any?>) {
        synchronized(listeners) { listeners.remove(listener) }
    }
}

/** An activity's window layout: its size, with no folding features. */
data class WindowLayout(val width: Int, val height: Int)

class LayoutTracker(@JvmField val attacher: ActivityAttacher)
