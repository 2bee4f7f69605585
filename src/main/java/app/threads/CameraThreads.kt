package app.threads

import android.os.Handler
import kotlin.coroutines.CoroutineContext

/**
 * Where the camera code runs: its coroutines in [coroutineContext], the camera service's
 * callbacks on [handler].
 */
class CameraThreads(
    @JvmField val coroutineContext: CoroutineContext,
    @JvmField val handler: Handler
)
