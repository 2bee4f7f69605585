package clip.track

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLETrackType

/**
 * A track's layer, its VE layer, its type and its slots.
 */
data class TrackInfo(
    val layer: Int,
    val veLayer: Int,
    val trackType: NLETrackType,
    val slotList: List<NLETrackSlot>,
)
