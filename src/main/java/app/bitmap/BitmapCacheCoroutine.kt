/*
 * Stores a bitmap into an existing cache entry and wraps that store as a suspend block that a
 * coroutine scope can run.
 */
package app.bitmap

import android.graphics.Bitmap
import caching.BitmapCache
import events.Dispatcher
import events.Session

/**
 * Fills only an entry already present under the key; a missing key yields null and adds nothing.
 */
internal suspend fun putBitmap(cache: BitmapCache, key: CacheKey, bitmap: Bitmap): Unit? {
    val entry = cache.entries[key] ?: return null
    entry.bitmap = bitmap
    return Unit
}

internal suspend fun dispatch(
    dispatcher: Dispatcher,
    session: Session,
    event: String,
) {
    dispatcher.onEvent(session, event)
}

/** The store step of a frame load ([putBitmap] as a coroutine block). */
class BitmapCacheCoroutine(private val cache: BitmapCache, private val key: CacheKey, private val bitmap: Bitmap) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Unit? = putBitmap(cache, key, bitmap)
}
