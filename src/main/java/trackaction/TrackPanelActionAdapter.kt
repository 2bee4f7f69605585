/*
 * Each callback body is empty and touches no state, so the panel may call them in any order or
 * number without effect, and an override need not call super.
 */
package trackaction

import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.SeekInfo
import com.ss.ugc.android.editor.track.TrackPanelActionListener
import timeline.DragTarget

/**
 * A [TrackPanelActionListener] that ignores every action; listeners override what they handle.
 */
open class TrackPanelActionAdapter : TrackPanelActionListener {
    override fun onAddResourceClick() {}
    override fun onAudioMuteClick(isAllMute: Boolean, needUpdate: Boolean) {}
    override fun onClickBlankArea() {}
    override fun onClip(slotDuration: Long, seekPosition: Long) {}
    override fun onClipEnd(slot: NLETrackSlot, startDiff: Long, duration: Long) {}
    override fun onClipStart(slot: NLETrackSlot) {}
    override fun onDragBegin() {}
    /**
     * Both this and updateSelectSlot take nullable slots, so an override of either has to handle
     * null.
     */
    override fun onKeyframeSelected(slot: NLETrackSlot?) {}
    /**
     * onMainTrackClipStateChanged passes start and duration as Int while onClipEnd uses Long, and
     * an override keeps the types declared here.
     */
    override fun onMainTrackClipStateChanged(slot: NLETrackSlot, start: Int, duration: Int, side: Int, index: Int, offset: Float) {}
    override fun onMainTrackDragBegin() {}
    override fun onMainTrackDragEnd(fromIndex: Int, targetIndex: Int) {}
    override fun onMainTrackMoveSlot(nleTrackSlot: NLETrackSlot, fromIndex: Int, toIndex: Int) {}
    /**
     * An override has to match all seven parameters in this order; because Kotlin requires the
     * override keyword, a mismatch fails to compile instead of adding an overload.
     */
    override fun onMove(
        fromTrackIndex: Int,
        toTrackIndex: Int,
        slot: NLETrackSlot,
        newStart: Long,
        currPosition: Long,
        newDuration: Long,
        isInsert: Boolean
    ) {}
    override fun onStartAndDuration(slot: NLETrackSlot, start: Int, duration: Int, side: Int) {}
    override fun onTransitionClick(segment: NLETrackSlot, nextSegment: NLETrackSlot) {}
    override fun onVideoPositionChanged(seekInfo: SeekInfo) {}
    override fun updateSelectSlot(nleTrack: NLETrack?, nleTrackSlot: NLETrackSlot?, style: DragTarget, isUserClick: Boolean) {}
}
