// Stand-in for the NLE SDK's wrapper of its native per-codec compile settings (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer. Kotlin, so that the m-prefixed members keep their names as properties.
package com.bytedance.ies.nle.editor_jni

open class NLEVideoCompileEncodeSettings(cPtr: Long, cMemoryOwn: Boolean) : NLENode(cPtr, cMemoryOwn) {
    constructor() : this(alloc("NLEVideoCompileEncodeSettings"), true)

    var useHWEncoder: Boolean
        get() = getBool("useHWEncoder")
        set(value) = set("useHWEncoder", value)

    var isSupportHWEncoder: Boolean
        get() = getBool("isSupportHWEncoder")
        set(value) = set("isSupportHWEncoder", value)

    var enableHwBufferEncode: Boolean
        get() = getBool("enableHwBufferEncode")
        set(value) = set("enableHwBufferEncode", value)

    var mHWEncodeSetting: NLEVideoHWEncodeSettings?
        get() = node("mHWEncodeSetting").let { if (it == 0L) null else wrap(it, NLEVideoHWEncodeSettings::class.java) }
        set(value) = setNode("mHWEncodeSetting", value)

    var mSWEncodeSetting: NLEVideoSWEncodeSettings?
        get() = node("mSWEncodeSetting").let { if (it == 0L) null else wrap(it, NLEVideoSWEncodeSettings::class.java) }
        set(value) = setNode("mSWEncodeSetting", value)

    companion object {
        @JvmStatic
        fun dynamicCast(node: NLENode?): NLEVideoCompileEncodeSettings? =
            castPointer(node, NLEVideoCompileEncodeSettings::class.java).let { if (it == 0L) null else NLEVideoCompileEncodeSettings(it, true) }
    }
}
