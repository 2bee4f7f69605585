/*
 * Strategy that HighLight uses to load its native libraries by name.
 */
package com.volcengine.effectone.highlight

interface IHighLightLibraryLoader {

    fun onLoadNativeLibs(libs: List<String>): Boolean

}
