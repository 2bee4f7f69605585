/*
 * Keeps strong references in a list and in a map keyed by Long. Every method locks on the class
 * object, so calls from any thread share one consistent state.
 */
package com.bytedance.ilasdk.internal

import java.util.HashMap

/**
 * Manager some object that should not be recycle by GC
 */
object GlobalManager {
    private val cacheList = mutableListOf<Any>()
    private val cacheMap = HashMap<Long, Any>()

    fun insert(vararg value: Any) {
        synchronized(GlobalManager::class.java) {
            for (v in value) {
                cacheList.add(v)
            }
        }
    }

    fun insertByKey(key: Long, vararg value: Any) {
        synchronized(GlobalManager::class.java) {
            for (v in value) {
                // Each value overwrites the previous one under the same key, so only the final
                // vararg stays.
                cacheMap[key] = v
            }
        }
    }

    fun remove(vararg value: Any) {
        synchronized(GlobalManager::class.java) {
            for (v in value) {
                // This removes only the first equal entry, so a value inserted twice needs two
                // removes.
                cacheList.remove(v)
            }
        }
    }

    fun removeByKey(key: Long) {
        synchronized(GlobalManager::class.java) {
            cacheMap.remove(key)
        }
    }
}
