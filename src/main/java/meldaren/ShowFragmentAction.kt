/*
 * Puts the holder's FunctionBarFragment on screen in the given container. On first use it adds the
 * fragment and commits at once; if the fragment is already attached but hidden, it shows it again.
 * An attached, visible fragment is left alone.
 */
package meldaren

import androidx.fragment.app.FragmentActivity
import holder.FragmentHolder

class ShowFragmentAction(
    val host: FragmentHolder?,
    val containerId: Int,
    val activity: FragmentActivity
) : Function0<Unit> {
    override fun invoke() {
        val fragmentManager = activity.supportFragmentManager
        val fragment = host!!.fragment as FunctionBarFragment
        // An unattached fragment has no fragmentManager and is not added, which marks the first
        // display.
        if (fragment.fragmentManager == null && fragment.isAdded.not()) {
                // first display: put the fragment into the container
                fragmentManager.beginTransaction().apply {
                    add(containerId, fragment, null)
                    // commitNow attaches the fragment before invoke returns, and allowing state
                    // loss lets it run even after the activity saved its state.
                    commitNowAllowingStateLoss()
                }
        } else {
            if (fragment.isHidden) {
                // already attached but hidden: show it again
                fragmentManager.beginTransaction().apply {
                    show(fragment)
                    commitAllowingStateLoss()
                }
            }
        }
    }
}
