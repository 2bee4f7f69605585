/*
 * Checks PanelFragmentController inside a Robolectric FragmentActivity: a panel is shown into the
 * container with id 42, tagged with its class's canonical name, and that name also appears in the
 * activity's ShowPanelFragmentEvent view model. A second instance of the same class leaves the
 * first one in place, and closing the panel removes it and clears currentFragment. The main looper
 * is idled after each call so that pending fragment work has run before the manager is queried.
 */
package editor.bottompanel

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ss.ugc.android.editor.bottom.functions.ShowPanelFragmentEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A bare fragment class whose canonical name is the tag the test expects.
 */
class PanelA : Fragment()

@RunWith(RobolectricTestRunner::class)
class PanelFragmentControllerTest {
    @Test
    fun showsOnePanelPerClassTaggedByNameAndClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The content view's id must match the 42 handed to the controller, because the panel is
        // placed into that container.
        activity.setContentView(FrameLayout(activity).apply { id = 42 })
        val controller = object : PanelFragmentController(activity, 42) {
            // With these overrides the panel items take no part, so only showing and closing are
            // tested.
            override fun isNeedHandle(panelItem: PanelItem) = false
            override fun onHandleClicked(panelItem: PanelItem) {}
        }
        val first = PanelA()
        controller.showFragment(first)
        ShadowLooper.idleMainLooper()
        val manager = activity.supportFragmentManager
        assertSame(first, manager.findFragmentByTag(PanelA::class.java.canonicalName))
        val event = ViewModelProvider(activity)[ShowPanelFragmentEvent::class.java]
        assertEquals(PanelA::class.java.canonicalName, event.b.value)

        // A second panel of the same class is not added again: the one shown stays.
        controller.showFragment(PanelA())
        ShadowLooper.idleMainLooper()
        assertSame(first, manager.findFragmentByTag(PanelA::class.java.canonicalName))

        controller.closeFragment(first)
        ShadowLooper.idleMainLooper()
        assertNull(manager.findFragmentByTag(PanelA::class.java.canonicalName))
        // Closing clears the controller's current fragment as well as detaching the fragment.
        assertNull(controller.currentFragment)
        assertFalse(first.isAdded)
    }
}
