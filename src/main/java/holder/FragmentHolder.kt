package holder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel
import meldaren.FunctionBarFragment
import meldaren.FunctionBarProvider
import meldaren.ShowFragmentAction

/**
 * The function bar's host: its activity, its controller and the bar's fragment, which it shows in
 * a container and takes back to the root items.
 */
class FragmentHolder(@JvmField val activity: FragmentActivity, @JvmField val controller: Any) {
    @JvmField
    var fragment: Fragment? = FunctionBarFragment()
    val viewModel by lazy(FunctionBarProvider(this, 0))

    /** Adds the bar's fragment to the container on first show and shows it again when hidden. */
    fun showFunctionBar(containerId: Int, activity: FragmentActivity) {
        ShowFragmentAction(this, containerId, activity).invoke()
    }

    fun navigateBack() {
        (viewModel as FunctionBarViewModel).backToRoot()
    }
}
