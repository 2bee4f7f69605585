package app.bitmap

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import caching.BitmapCache
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel

/**
 * The timeline's frame store: the edit commands sent to it, the ones applied (for the track views to
 * follow), its frame cache and the listeners told of each frame stored.
 */
class TimelineStore : CoroutineScope, FrameIndexer {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    val commands = Channel<EditCommand>(Channel.UNLIMITED)
    val appliedCommands = AppliedCommands()
    val bitmapStore = BitmapCache()
    val listeners = ArrayList<FrameLoadListener>()

    /** Stores a loaded frame and tells the listeners on the main thread. */
    override fun put(key: CacheKey, bitmap: Bitmap) {
        synchronized(bitmapStore) {
            bitmapStore.entries.getOrPut(key) { BitmapCacheEntry(0) }.bitmap = bitmap
        }
        Handler(Looper.getMainLooper()).post {
            for (listener in synchronized(listeners) { listeners.toList() }) listener.onLoaded(key)
        }
    }
}

/** Where a frame loader puts the frames it decoded. */
interface FrameIndexer {
    fun put(key: CacheKey, bitmap: Bitmap)
}

fun interface FrameLoadListener {
    fun onLoaded(key: CacheKey)
}

/** The commands a timeline store applied, last one first, for its observers. */
class AppliedCommands : MutableLiveData<EditCommand>() {
    fun post(command: EditCommand) = postValue(command)
}

sealed interface EditCommand

/** Redraw the timeline at its new position, with or without transitions. */
class UpdateCommand(val enableTransitions: Boolean) : EditCommand

/** Replace the timeline's content. */
class ReplaceCommand : EditCommand

/** Asks for the update or replace that came since the previous query. */
class QueryCommand : EditCommand {
    val result = CompletableDeferred<EditCommand?>()
}
