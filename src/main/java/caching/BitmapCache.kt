package caching

import app.bitmap.BitmapCacheEntry
import app.bitmap.CacheKey

/** The track panel's frames in memory, by path, time and file version, each with its reference count. */
class BitmapCache {
    val entries = HashMap<CacheKey, BitmapCacheEntry>()
}
