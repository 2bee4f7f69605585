package cache

import android.graphics.Rect
import clip.track.SlotLayerInfo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/**
 * What the track panel keeps while media is dragged over it: the tracks it may drop on and the
 * rows their slots stand on.
 */
class SlotCache {
    val entries = LinkedHashMap<NLETrackSlot, SlotLayerInfo>()
    var dropTracks: List<NLETrack> = emptyList()

    companion object {
        /** The slot items' bounds on screen; stale (cleared) once the timeline scrolls by itself. */
        @JvmStatic
        val items = HashMap<NLETrackSlot, Rect>()
    }
}
