/*
 * Extension helpers over the NLE editor model: searches that walk tracks and then their slots in
 * list order and return the first match by slot name, by the absolute hash of that name, or by
 * uuid, plus a stack-trace-to-text helper, a reflective read of a native pointer field, and typed
 * properties stored as strings in extras. The transient-extra properties treat an empty string as
 * null. The crop index that the first search matches on is read through veFilterIndexCrop, so a
 * segment is found only after that property has been set on it.
 */
package com.bytedance.ies.nleeditor

import android.util.Log
import com.bytedance.ies.nle.editor_jni.NLECherEffect
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESegmentComposerFilter
import com.bytedance.ies.nle.editor_jni.NLESegmentSubtitleSticker
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.math.abs

/**
 * Different strings can yield the same value, since distinct strings can share a hashCode and abs
 * maps x and -x to one result.
 */
fun String.absHashCode(): Int {
    return abs(hashCode())
}

/**
 * 通过 Crop 滤镜的 index 查找对应视频片段
 */
fun NLEModel.findNLESegmentVideoByCropFilterIndex(filterIndex: Int): NLESegmentVideo? {
    // Only VIDEO tracks are scanned, and the first match in track order, then slot order, wins. A
    // segment whose crop extra is unset reads as null and never equals an Int, so it is skipped.
    for (track in tracks) {
        if (track.trackType != NLETrackType.VIDEO) {
            continue
        }
        for (slot in track.slots) {
            val segment = slot.mainSegment
            if (segment is NLESegmentVideo && segment.veFilterIndexCrop == filterIndex) {
                return segment
            }
        }
    }
    return null
}

/**
 * 通过名字查找轨道
 */
fun NLEModel.findNLETrack(slotName: String): NLETrack? {
    // With duplicate slot names, the track holding the first one found is returned.
    for (track in tracks) {
        for (slot in track.slots) {
            if (slot.name == slotName) {
                return track
            }
        }
    }
    return null
}

@Deprecated("use uuid")
fun NLEModel.findNLETrack(slotNameHash: Int): NLETrack? {
    for (track in tracks) {
        for (slot in track.slots) {
            // Any slot whose hashed name collides with the given value counts as a match, so with
            // colliding names the first one in track order wins.
            if (slot.name.absHashCode() == slotNameHash) {
                return track
            }
        }
    }
    return null
}

/**
 * 通过 uuid 查找轨道
 */
fun NLEModel.findNLETrack2(uuid: String): NLETrack? {
    for (track in tracks) {
        for (slot in track.slots) {
            if (slot.uuid == uuid) {
                return track
            }
        }
    }
    return null
}

/**
 * 通过名字查找 Slot
 */
fun NLEModel.findNLETrackSlot(slotName: String): NLETrackSlot? {
    for (track in tracks) {
        for (slot in track.slots) {
            if (slot.name == slotName) {
                return slot
            }
        }
    }
    return null
}

@Deprecated("use uuid")
fun NLEModel.findNLETrackSlot(slotNameHash: Int): NLETrackSlot? {
    for (track in tracks) {
        for (slot in track.slots) {
            // Same first-match and collision rule as the hash-based track search, but this returns
            // the slot itself.
            if (slot.name.absHashCode() == slotNameHash) {
                return slot
            }
        }
    }
    return null
}

/**
 * 通过 uuid 查找 Slot
 */
fun NLEModel.findNLETrackSlot2(uuid: String): NLETrackSlot? {
    for (track in tracks) {
        for (slot in track.slots) {
            if (slot.uuid == uuid) {
                return slot
            }
        }
    }
    return null
}

/**
 * 通过名字查找轨道及对应 Slot
 */
fun NLEModel.findNLETrackSlotPair(slotName: String): Pair<NLETrack, NLETrackSlot>? {
    for (track in tracks) {
        for (slot in track.slots) {
            if (slot.name == slotName) {
                return track to slot
            }
        }
    }
    return null
}

@Deprecated("use uuid")
fun NLEModel.findNLETrackSlotPair(slotNameHash: Int): Pair<NLETrack, NLETrackSlot>? {
    for (track in tracks) {
        for (slot in track.slots) {
            if (slot.name.absHashCode() == slotNameHash) {
                return track to slot
            }
        }
    }
    return null
}

/**
 * 通过 uuid 查找轨道及对应 Slot
 */
fun NLEModel.findNLETrackSlotPair2(uuid: String): Pair<NLETrack, NLETrackSlot>? {
    for (track in tracks) {
        for (slot in track.slots) {
            if (slot.uuid == uuid) {
                return track to slot
            }
        }
    }
    return null
}


val Throwable.stackTraceString: String
    get() {
        val result: String
        // printStackTrace writes into the StringWriter through this PrintWriter, and toString then
        // collects the text.
        val stringWriter = StringWriter()
        val writer = PrintWriter(stringWriter)
        try {
            this.printStackTrace(writer)
            result = stringWriter.toString()
        } catch (e: Throwable) {
            // If printing the trace throws anything, the result is an empty string rather than a
            // rethrow; the finally block still closes the writer.
            return ""
        } finally {
            writer.close()
        }
        return result
    }

val <T : Any> T.swigCPtr: Long
    get() {
        return try {
            // getDeclaredField searches only the runtime class itself, not its superclasses, so a
            // field declared in a parent class is not found and 0L is returned.
            val field = this::class.java.getDeclaredField("swigCPtr")
            field.isAccessible = true
            field.getLong(this)
        } catch (e: Exception) {
            // Any failure, such as a missing or inaccessible field, yields 0L.
            0L
        }
    }

var NLESegmentComposerFilter.veActionIndex: Int?
    get() {
        return getTransientExtra("VE_ACTION_INDEX").let {
            // An empty extra means unset and reads as null. Other text goes through toInt, which
            // throws NumberFormatException on non-numeric content.
            if (it.isEmpty()) {
                null
            } else {
                it.toInt()
            }
        }
    }
    set(value) {
        // Writing null stores "", so it reads back as null. Setting 3 stores "3" and reads back as
        // 3.
        setTransientExtra("VE_ACTION_INDEX", value?.toString() ?: "")
    }

@Deprecated("use NLESegmentSubtitleSticker.connectedAudioSlotId")
var NLESegmentSubtitleSticker.veAudioSlotId: Int?
    get() {
        return getTransientExtra("VE_AUDIO_SLOT_ID").let {
            if (it.isEmpty()) {
                null
            } else {
                it.toInt()
            }
        }
    }
    set(value) {
        setTransientExtra("VE_AUDIO_SLOT_ID", value?.toString() ?: "")
    }

var NLECherEffect.veCherFilterIndexes: IntArray?
    get() {
        return getTransientExtra("VE_CHER_FILTER_INDEXES").let {
            if (it.isEmpty()) {
                null
            } else {
                try {
                    // For example, the setter stores [1, 2] as "1, 2" because joinToString
                    // separates with ", ". Splitting on ',' and trimming each part then gives back
                    // [1, 2].
                    it.split(',').map { it.trim().toInt() }.toIntArray()
                } catch (e: Throwable) {
                    // Any malformed entry is logged, and the whole array reads as null.
                    Log.e("NLE", "get veCherFilterIndexes error", e)
                    null
                }
            }
        }
    }
    set(value) {
        setTransientExtra("VE_CHER_FILTER_INDEXES", value?.joinToString() ?: "")
    }

var NLESegmentVideo.veFilterIndexCrop: Int?
    get() {
        return getTransientExtra("VE_FILTER_INDEX_CROP").let {
            if (it.isEmpty()) {
                null
            } else {
                it.toInt()
            }
        }
    }
    set(value) {
        setTransientExtra("VE_FILTER_INDEX_CROP", value?.toString() ?: "")
    }

var NLETrack.isAlgorithm: Boolean
    get() {
        // The flag is true only when the extra holds exactly its own key. Setting false writes ""
        // instead of removing the entry.
        return getExtra("__Algorithm__") == "__Algorithm__"
    }
    set(value) {
        if (value) {
            setExtra("__Algorithm__", "__Algorithm__")
        } else {
            setExtra("__Algorithm__", "")
        }
    }

var NLETrack.isDefault: Boolean
    get() {
        return getExtra("__DEFAULT__") == "__DEFAULT__"
    }
    set(value) {
        if (value) {
            setExtra("__DEFAULT__", "__DEFAULT__")
        } else {
            setExtra("__DEFAULT__", "")
        }
    }

const val IS_SCENE_CANVAS_DMT = "IS_SCENE_CANVAS_DMT"
