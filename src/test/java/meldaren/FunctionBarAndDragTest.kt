/*
 * Runs three Robolectric checks of editor wiring. FragmentHolder shows a function bar whose list
 * comes from FunctionBarViewModel and whose taps are reported back to it. A long-pressed
 * main-track item in TrackPanel that is dragged sideways reaches the presenter's action listener
 * as a slot move. Destroying the activity clears the slot cache saved in the presenter's store.
 */
package meldaren

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel
import com.ss.ugc.android.editor.track.TrackPanel
import com.torvirio.app.R
import editor.bottompanel.PanelItem
import holder.FragmentHolder
import multitrack.ui.TrackPanelPresenter
import cache.SlotCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import timeline.TrackItemView
import trackaction.TrackPanelActionAdapter
import viewmodel.EditorViewModel
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FunctionBarAndDragTest {
    /**
     * Builds an enabled item whose tag and title are both the given string.
     */
    private fun item(tag: String) = PanelItem().apply { this.tag = tag; title = tag; enabled = true }

    @Test
    fun theHolderShowsTheBarWhoseTapsReachTheViewModel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val viewModel = FunctionBarViewModel.get(activity)
        val cut = item("cut")
        // The root list is set before the bar is shown, so the adapter already holds these two
        // items.
        viewModel.setRootFunctionList(listOf(cut, item("speed")))

        val holder = FragmentHolder(activity, Any())
        holder.showFunctionBar(container.id, activity)
        ShadowLooper.idleMainLooper()

        val list = holder.fragment!!.requireView().findViewById<RecyclerView>(R.id.rcy_function_list)
        // The RecyclerView is measured and laid out by hand at 1080×200 px so that it creates its
        // view holders. Without a layout, findViewHolderForAdapterPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first row publishes the very same PanelItem instance, not a copy.
        assertSame(cut, viewModel.funcItemClickState.value)
    }

    @Test
    fun aLongPressedMainTrackItemDraggedPastItsNeighbourMovesItsSlot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = TrackPanel(activity)
        activity.setContentView(panel)
        val moves = ArrayList<Pair<Int, Int>>()
        TrackPanelPresenter(activity, panel, EditorViewModel()).actionListener = object : TrackPanelActionAdapter() {
            override fun onMainTrackMoveSlot(nleTrackSlot: NLETrackSlot, fromIndex: Int, toIndex: Int) {
                moves.add(fromIndex to toIndex)
            }
        }
        // Three back-to-back slots, each 4_000_000 long: 0 to 4_000_000, 4_000_000 to 8_000_000
        // and 8_000_000 to 12_000_000.
        val slots = (0 until 3).map { i -> NLETrackSlot().apply { startTime = i * 4_000_000L; endTime = (i + 1) * 4_000_000L } }
        panel.multiTrack.updateSlots(slots)
        ShadowLooper.idleMainLooper()

        // Collapsed, the items stand one item width and a gap apart: a 48px move passes the next one.
        val dragged = panel.multiTrack.b[0] as TrackItemView
        var x = 200f
        val time = SystemClock.uptimeMillis()
        dragged.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        // Together these calls advance 1_300 ms of looper time after the down event, so anything
        // the press schedules on a delay gets to run.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // Six moves of 8 px take x from 200 to 248.
        repeat(6) {
            x += 8f
            dragged.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, 10f, 0))
        }
        dragged.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 10f, 0))
        // The up event must produce exactly one move, from index 0 to index 1.
        assertEquals(listOf(0 to 1), moves)
    }

    @Test
    fun theOwnersDestroyReleasesTheStoresSlotCache() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val panel = TrackPanel(controller.get())
        controller.get().setContentView(panel)
        val store = TrackPanelPresenter(controller.get(), panel, EditorViewModel()).sceneViewModel.store
        store.saveSlotCache(SlotCache())
        // Destroying the activity drives its lifecycle to the end, and idling lets the resulting
        // callbacks run before the cache is checked.
        controller.destroy()
        ShadowLooper.idleMainLooper()
        assertNull(store.savedCache)
    }
}
