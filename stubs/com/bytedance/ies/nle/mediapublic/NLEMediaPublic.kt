// Stand-in for the NLE media SDK's library loader: the native engines are not rebuilt (their JNI classes are
// stand-ins), so there is no library to load; it records that the SDK is ready.
package com.bytedance.ies.nle.mediapublic

object NLEMediaPublic {
    @Volatile
    private var loaded = false

    @JvmStatic
    fun loadLibrary() {
        loaded = true
    }

    @JvmStatic
    fun setHasLoadedLibrary(hasLoaded: Boolean) {
        loaded = hasLoaded
    }

    @JvmStatic
    fun hasLoadedLibrary(): Boolean = loaded
}
