/*
 * Loads a list of native libraries once per loader instance and logs how long the load took. The
 * first list passed is the one that gets loaded; later calls return at once, whatever list they
 * pass.
 */
package com.bytedance.ies.talnenor.cut_android

import android.os.SystemClock
import android.util.Log

class DefaultTemplateNativeLibsLoader : ITemplateNativeLibsLoader {
    companion object {
        const val TAG = "cut.libs.loader"
    }

    @Volatile
    private var soLoaded = false

    override fun loadLib(libList: List<String>) {
        // Double-checked locking: the volatile flag lets later calls skip the lock. The second
        // check inside the lock stops two threads that both passed the first check from loading
        // twice.
        if (soLoaded) return
        synchronized(this) {
            if (soLoaded) return
            Log.i(TAG, "loadLibrary start list lise" + libList.size)
            val start = SystemClock.uptimeMillis()
            libList.forEach {
                System.loadLibrary(it)
            }
            // The flag is set only after every library has loaded, so if System.loadLibrary
            // throws, it stays false and the next call tries the whole list again.
            soLoaded = true
            val end = SystemClock.uptimeMillis()
            Log.i(TAG, "loadLibrary cost ${end - start} ms")
        }
    }
}
