package com.bytedance.ies.talnenor.util

import android.content.Context
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.mediapublic.util.MediaUtils
import com.bytedance.ies.nle.mediapublic.util.VideoMetaDataInfo

/**
 * Template values kept in a node's extras: the material id that ties a segment to its media or text item, the
 * "true"/"false" mutable flag, and the VE track type string.
 */
private const val MATERIAL_ID = "material_id"
private const val MUTABLE = "mutable"

fun getMaterialId(node: NLENode): String = node.getExtra(MATERIAL_ID) ?: ""

fun NLENode.setMaterialId(materialId: String) = setExtra(MATERIAL_ID, materialId)

fun NLENode.getMutable(): String = getExtra(MUTABLE) ?: ""

val NLENode.materialId: String
    @JvmName("materialIdOf") get() = getMaterialId(this)

val NLENode.mutable: String
    @JvmName("mutableOf") get() = getMutable()

fun NLETrack.setVETrackType(type: String) = setExtra(ExtraKeys.TRACK_TYPE, type)

/** The highest layer of any track or slot of the model, -1 for an empty model. */
fun NLEModel.trackMaxLayer(): Int {
    var max = -1
    for (track in tracks) {
        max = maxOf(max, track.layer)
        for (slot in track.slots) max = maxOf(max, slot.layer)
    }
    return max
}

/** Size, rotation and duration (ms) of a media file; all 0 when it can't be read. */
data class FileInfo(val width: Int, val height: Int, val rotation: Int, val duration: Long)

fun fileInfo(context: Context, path: String): FileInfo =
    MediaUtils.getRealVideoMetaDataInfo(path).let { FileInfo(it.width, it.height, it.rotation, it.duration.toLong()) }

/** Gameplay algorithms a template slot may carry (the slot extra "processor_game_play_type" holds the name). */
enum class GamePlayType { SILKY_SPEED }

object MediaUtil {
    fun getRealVideoMetaDataInfo(context: Context, path: String): VideoMetaDataInfo = MediaUtils.getRealVideoMetaDataInfo(path)
}

class UnzipException(message: String) : Exception(message)
