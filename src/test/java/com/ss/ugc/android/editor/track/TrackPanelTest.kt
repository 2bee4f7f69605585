/*
 * Drives a TrackPanel inside a Robolectric activity and checks how its time, scroll and selection
 * state follow from calls and touches. The first test loads two main-track slots and lets the
 * player position move the timeline. It then simulates a user touch and scroll and checks the
 * reported seek, shortens the duration, and clicks the transition button. The second test lays out
 * an audio sub-track and an effect sub-track and checks each one's pixel position, row, label and
 * selection. Slot times and seek positions are in microseconds, curTimeStamp is in milliseconds,
 * and pixels come from TimelineUtils.pxPerMs.
 */
package com.ss.ugc.android.editor.track

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.bytedance.ies.nle.editor_jni.NLESegmentEffect
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.track.fuctiontrack.TrackGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import timeline.TimelineUtils
import trackaction.TrackPanelActionAdapter
import trackpanel2.TrackLabelView

@RunWith(RobolectricTestRunner::class)
class TrackPanelTest {
    /**
     * A bare slot from start to end, both in microseconds.
     */
    private fun slot(start: Long, end: Long) = NLETrackSlot().apply { startTime = start; endTime = end }

    @Test
    fun userScrollSeeksPlayerPositionMovesTimelineAndTransitionsAreReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = TrackPanel(activity)
        activity.setContentView(panel)
        val seeks = ArrayList<SeekInfo>()
        val transitions = ArrayList<Pair<NLETrackSlot, NLETrackSlot>>()
        panel.setTrackPanelActionListener(object : TrackPanelActionAdapter() {
            override fun onVideoPositionChanged(seekInfo: SeekInfo) { seeks.add(seekInfo) }
            override fun onTransitionClick(segment: NLETrackSlot, nextSegment: NLETrackSlot) { transitions.add(segment to nextSegment) }
        })
        val first = slot(0, 4_000_000)
        val second = slot(4_000_000, 10_000_000)
        panel.multiTrack.updateSlots(listOf(first, second))
        panel.setTimeState(10_000_000, 10_000_000)
        // Runs work posted to the main looper, so the slots are laid out before any positions are
        // read.
        ShadowLooper.idleMainLooper()
        // Timeline pixels per second of media, used to turn the times below into scroll offsets.
        val pxPerSecond = TimelineUtils.pxPerMs() * 1000

        // The player's position moves the timeline and is not reported back as a seek.
        panel.updatePlayState(PlayPositionState(2_000_000))
        // 2 000 000 µs is 2 s, so scrollX should be 2 × pxPerSecond rounded, and curTimeStamp
        // should be 2000 ms.
        assertEquals(Math.round(2 * pxPerSecond), panel.scrollContainer.scrollX)
        assertEquals(2000L, panel.curTimeStamp)
        assertTrue(seeks.isEmpty())

        // A scroll that starts with the user's touch reports the time under the playhead.
        val now = SystemClock.uptimeMillis()
        // The test relies on this down event to mark the following scroll as the user's. Without
        // it the scroll would be treated like the player-driven one above.
        panel.scrollContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        panel.scrollContainer.scrollTo(Math.round(5 * pxPerSecond), 0)
        // A 20 000 µs (20 ms) tolerance absorbs rounding between pixels and time.
        assertEquals(5_000_000.0, seeks.last().position.toDouble(), 20_000.0)
        assertTrue(seeks.last().isFromUser)
        // The sub-track group has to scroll in step with the main container.
        assertEquals(panel.scrollContainer.scrollX, panel.subTrackGroup.scrollX)

        // A trim that ends the video before the playhead pulls it back to the new end.
        panel.setTimeState(3_000_000, 3_000_000)
        // A 3 s duration leaves the 5 s playhead past the end, so it is pulled back to 3000 ms.
        assertEquals(3000L, panel.curTimeStamp)

        // The button between two main-track items reports both slots.
        val button = (0 until panel.multiTrack.childCount).map { panel.multiTrack.getChildAt(it) }.last()
        button.performClick()
        assertEquals(listOf(first to second), transitions)
        // Index 0 is the transition after the first slot. The -1 after unSelectTransition means no
        // transition is selected.
        assertEquals(0, panel.multiTrack.transitionIndex)
        panel.unSelectTransition()
        assertEquals(-1, panel.multiTrack.transitionIndex)
    }

    @Test
    fun subTracksStandByTimeAndRowAndEffectsShowTheirLabel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = TrackPanel(activity)
        activity.setContentView(panel)
        val audio = NLETrack().apply { addSlot(slot(1_000_000, 3_000_000)) }
        val effect = NLETrack().apply {
            addSlot(slot(0, 2_000_000).apply { mainSegment = NLESegmentEffect().apply { effectName = "Shake"; applyTargetType = 2 } })
        }
        panel.setSubTrackState(listOf(audio, effect))
        ShadowLooper.idleMainLooper()
        val group = panel.subTrackGroup
        val pxPerMs = TimelineUtils.pxPerMs()
        val audioItem = group.getChildAt(0)
        // The audio slot starts at 1 s, so its left edge is i1 plus 1000 ms of pixels. Its width
        // is the 2 s it lasts.
        assertEquals(TrackGroup.i1 + Math.round(1000 * pxPerMs), audioItem.left)
        assertEquals(Math.round(2000 * pxPerMs), audioItem.width)
        val effectItem = group.getChildAt(1) as TrackLabelView
        // The effect is on the second row, one item height plus one margin below the first.
        assertEquals(group.itemHeight + group.itemMargin, effectItem.top)
        assertEquals("Shake", effectItem.text)
        // The test expects an effect with applyTargetType 2 to use the ALL_COLOR background.
        assertEquals(TrackLabelView.ALL_COLOR, effectItem.bgColor)

        // A click should select the label and make its slot the group's selected slot.
        effectItem.performClick()
        assertTrue(effectItem.itemSelected)
        assertEquals(effect.slots[0], group.selectedSlot)
    }
}
