package loader

import app.bitmap.FrameIndexer
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * A frame load in progress: its timing, the frame times asked for and still pending, where the
 * frames go, and the caller waiting for the load to end.
 */
class FrameLoadState(
    @JvmField val path: String?,
    @JvmField val isRough: Boolean,
    @JvmField val sizes: ArrayList<Int>,
    @JvmField val store: FrameIndexer,
    @JvmField val progress: (Any?) -> Unit,
    @JvmField val continuation: Continuation<Any?>,
) {
    @JvmField val totalTime = Ref.LongRef()
    @JvmField val lastTime = Ref.LongRef().apply { element = System.currentTimeMillis() }
    @JvmField val frameCount = Ref.LongRef()
    @JvmField val pending: MutableList<Any?> = ArrayList<Any?>(sizes)
}
