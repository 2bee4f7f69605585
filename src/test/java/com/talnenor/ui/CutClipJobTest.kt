/*
 * Tests the clip-cutting screen end to end under Robolectric. A MediaItem goes in through the
 * launch intent, the play slider is dragged to its right edge, and save is pressed. The result
 * code and the returned MediaItem are then read back from the activity's shadow. A video slot
 * should keep its duration while its start moves as late as the source allows; a photo slot should
 * come back starting at 0.
 */
package com.talnenor.ui

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.talnenor.ui.cut.videoedit.CutClipActivity
import com.ss.android.ugc.cut_ui.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CutClipJobTest {

    /**
     * A 3 000 ms slot taken from a 10 000 ms source, currently starting at 1 000 ms.
     */
    private fun slot(type: String) = MediaItem(
        materialId = "m1", isMutable = true, width = 720, height = 1280, duration = 3_000, oriDuration = 10_000,
        sourceStartTime = 1_000, type = type, mediaSrcPath = "/sdcard/clip.mp4",
    )

    private fun dragToEndAndSave(item: MediaItem): Pair<Int, MediaItem?> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CutClipActivity::class.java)
            .putExtra("arg_data_clip_media_item", item)
        val activity = Robolectric.buildActivity(CutClipActivity::class.java, intent).setup().get()
        val slider = activity.findViewById<View>(R.id.playSliderView)
        val now = SystemClock.uptimeMillis()
        // Down, move and up all land at the slider's right edge, halfway down, with a single
        // timestamp, which amounts to a drag to the end.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, action, slider.width.toFloat(), slider.height / 2f, 0))
        }
        activity.findViewById<View>(R.id.save_btn).performClick()
        val result = shadowOf(activity)
        // The item is read back under the same extra key it was sent with. It is null when the
        // activity set no result intent.
        return result.resultCode to result.resultIntent?.getParcelableExtra("arg_data_clip_media_item")
    }

    @Test
    fun clippingASlotReturnsItWithTheStartPicked() {
        val (code, clipped) = dragToEndAndSave(slot(MediaItem.TYPE_VIDEO))
        assertEquals(Activity.RESULT_OK, code)
        // The slot keeps its 3 s; the latest start in a 10 s source is 7 s.
        assertEquals(7_000L, clipped!!.sourceStartTime)
        assertEquals(3_000L, clipped.duration)
        // A photo has no part to choose.
        assertEquals(0L, dragToEndAndSave(slot(MediaItem.TYPE_PHOTO)).second!!.sourceStartTime)
    }
}
