package activity

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observers R8 merged into one class by kind. Kind 0: once the activity is created, its back dispatcher
 * takes the window's back-invoked dispatcher (API 33 and up).
 */
class LifecycleCallback(
    private val kind: Int,
    private val dispatcher: OnBackPressedDispatcher,
    private val activity: ComponentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 0 && event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
        }
    }
}
