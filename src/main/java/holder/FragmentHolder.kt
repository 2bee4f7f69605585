package holder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel

/**
 * The function bar's host: its activity, its controller and the bar's fragment, which it shows in
 * a container and takes back to the root items.
 */
class FragmentHolder(@JvmField val activity: FragmentActivity, @JvmField val controller: Any) {
    @JvmField
    var fragment: Fragment? = null

    /** Adds the bar's fragment to the container on first show and shows it again when hidden. */
    fun showFunctionBar(containerId: Int, activity: FragmentActivity) {
        val fragment = fragment ?: return
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(containerId, fragment, null).commitAllowingStateLoss()
        } else if (fragment.isHidden) {
            transaction.show(fragment).commitAllowingStateLoss()
        }
    }

    fun navigateBack() {
        FunctionBarViewModel.get(activity).backToRoot()
    }
}
