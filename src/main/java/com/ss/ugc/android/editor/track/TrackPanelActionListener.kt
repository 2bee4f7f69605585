package com.ss.ugc.android.editor.track

import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import timeline.DragTarget

/**
 * What the user does on the track panel, handed to the editor screen. Times are in microseconds
 * unless a parameter says otherwise.
 */
interface TrackPanelActionListener {
    fun onAddResourceClick()

    fun onAudioMuteClick(isAllMute: Boolean, needUpdate: Boolean)

    fun onClickBlankArea()

    fun onClip(slotDuration: Long, seekPosition: Long)

    fun onClipEnd(slot: NLETrackSlot, startDiff: Long, duration: Long)

    fun onClipStart(slot: NLETrackSlot)

    fun onDragBegin()

    fun onKeyframeSelected(slot: NLETrackSlot?)

    fun onMainTrackClipStateChanged(slot: NLETrackSlot, start: Int, duration: Int, side: Int, index: Int, offset: Float)

    fun onMainTrackDragBegin()

    fun onMainTrackDragEnd(fromIndex: Int, targetIndex: Int)

    fun onMainTrackMoveSlot(nleTrackSlot: NLETrackSlot, fromIndex: Int, toIndex: Int)

    fun onMove(
        fromTrackIndex: Int,
        toTrackIndex: Int,
        slot: NLETrackSlot,
        newStart: Long,
        currPosition: Long,
        newDuration: Long,
        isInsert: Boolean
    )

    /** [start] and [duration] in milliseconds; [side] 0 is the left handle. */
    fun onStartAndDuration(slot: NLETrackSlot, start: Int, duration: Int, side: Int)

    fun onTransitionClick(segment: NLETrackSlot, nextSegment: NLETrackSlot)

    fun onVideoPositionChanged(seekInfo: SeekInfo)

    fun updateSelectSlot(nleTrack: NLETrack?, nleTrackSlot: NLETrackSlot?, style: DragTarget, isUserClick: Boolean)
}
