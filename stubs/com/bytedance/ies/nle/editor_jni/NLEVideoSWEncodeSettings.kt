// Stand-in for the NLE SDK's wrapper of its native software encoder settings (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer. Kotlin, so that mQPOffset keeps its name as a property.
package com.bytedance.ies.nle.editor_jni

open class NLEVideoSWEncodeSettings(cPtr: Long, cMemoryOwn: Boolean) : NLENode(cPtr, cMemoryOwn) {
    constructor() : this(alloc("NLEVideoSWEncodeSettings"), true)

    var mCrf: Int
        get() = getInt("mCrf")
        set(value) = set("mCrf", value)

    var mQPOffset: Int
        get() = getInt("mQPOffset")
        set(value) = set("mQPOffset", value)

    var mBps: Int
        get() = getInt("mBps")
        set(value) = set("mBps", value)

    var mBitrateMode: NLE_ENCODE_BITRATE_MODE
        get() = NLE_ENCODE_BITRATE_MODE.swigToEnum(getInt("mBitrateMode"))
        set(value) = set("mBitrateMode", value.swigValue())

    var mPreset: NLE_ENCODE_PRESET
        get() = NLE_ENCODE_PRESET.swigToEnum(getInt("mPreset"))
        set(value) = set("mPreset", value.swigValue())

    var mProfile: NLE_ENCODE_PROFILE
        get() = NLE_ENCODE_PROFILE.swigToEnum(getInt("mProfile"))
        set(value) = set("mProfile", value.swigValue())
}
