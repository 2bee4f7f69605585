/*
 * Builds an editor model with one main track of two video slots and reads it back through the
 * model's lookups. It then checks commit-based undo, and that a stored model restores into a fresh
 * editor. slot sets the segment's speed to 2 and derives the slot's end from it, and the end-time
 * and duration checks depend on that.
 */
package com.bytedance.ies.nleeditor

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEError
import com.bytedance.ies.nle.editor_jni.NLEResType
import com.bytedance.ies.nle.editor_jni.NLEResourceAV
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NLEModelTest {
    private fun slot(path: String, start: Long, clipEnd: Long) = NLETrackSlot().apply {
        mainSegment = NLESegmentVideo().apply {
            avFile = NLEResourceAV().apply { resourceFile = path; resourceType = NLEResType.VIDEO }
            timeClipEnd = clipEnd
            absSpeed = 2f
        }
        startTime = start
        // At speed 2 the slot lasts half its clip: start 1000 and clipEnd 4000 give endTime 3000.
        endTime = start + clipEnd / 2
    }

    @Test
    fun modelBuiltChangedUndoneStoredAndRestored() {
        val editor = NLEEditor()
        val track = NLETrack().apply { mainTrack = true }
        editor.model.addTrack(track)
        val second = slot("/b.mp4", 1000, 4000)
        // The later slot is added first, so the sorted check below shows ordering by start time,
        // not by insertion.
        track.addSlot(second)
        track.addSlot(slot("/a.mp4", 0, 2000))
        editor.commit()
        editor.done()

        // Read back through the model's vectors and the first commit's lookups.
        val main = editor.model.mainTrack
        assertEquals(listOf("/a.mp4", "/b.mp4"), main.sortedSlots.map { NLESegmentVideo.dynamicCast(it.mainSegment).avFile.resourceFile })
        // The slot's measured end and the model's duration both come out as 3000, the end of the
        // later slot.
        assertEquals(3000L, second.measuredEndTime)
        assertEquals(3000L, editor.model.duration)
        assertEquals(track, editor.model.findNLETrack2(second.uuid))
        // No end transition was set, so the cast yields null.
        assertNull(NLESegmentAudio.dynamicCast(second.endTransition))
        // The stored form is taken before the removal, so the restored model still holds the
        // second slot.
        val stored = editor.store()

        main.removeSlot(second)
        editor.commit()
        editor.done()
        assertEquals(1, editor.model.mainTrack.slots.size)
        // undo reverts the removal commit; after that canUndo is false, so nothing earlier can be
        // undone.
        assertTrue(editor.undo())
        assertEquals(2, editor.model.mainTrack.slots.size)
        assertFalse(editor.canUndo())

        val restored = NLEEditor()
        assertEquals(NLEError.SUCCESS, restored.restore(stored))
        assertEquals("/b.mp4", restored.model.findNLETrackSlot2(second.uuid)!!.mainSegment.resource.resourceFile)
        // Restoring from an empty JSON object fails with FAILED.
        assertEquals(NLEError.FAILED, restored.restore("{}"))
    }
}
