/*
 * Loads each named native library in order through System.loadLibrary, then returns true.
 */
package com.volcengine.effectone.highlight

object DefaultLibraryLoader : IHighLightLibraryLoader {
    override fun onLoadNativeLibs(libs: List<String>): Boolean {
        libs.forEach { System.loadLibrary(it) }
        return true
    }
}
