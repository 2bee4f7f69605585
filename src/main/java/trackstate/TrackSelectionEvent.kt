package trackstate

import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import timeline.DragTarget

/**
 * A selection on the track panel: [slot] of [track] (at [index] on the main track), picked for
 * [target]. [mainTrackSelection] is true for a main-track slot; an event with no slot clears the
 * selection.
 */
data class TrackSelectionEvent @JvmOverloads constructor(
    @JvmField val mainTrackSelection: Boolean,
    @JvmField val track: NLETrack?,
    @JvmField val slot: NLETrackSlot? = null,
    @JvmField val index: Int? = null,
    @JvmField val target: DragTarget = DragTarget.NONE,
    @JvmField val selectType: SelectType = SelectType.NORMAL
)
