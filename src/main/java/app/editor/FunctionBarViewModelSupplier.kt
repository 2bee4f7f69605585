package app.editor

import androidx.fragment.app.FragmentActivity
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel

/** Hands out the activity's function bar view model when first asked (kind 19, the bar's lazily made parser). */
class FunctionBarViewModelSupplier(@JvmField val activity: FragmentActivity, @JvmField val kind: Int) : () -> FunctionBarViewModel {
    override fun invoke(): FunctionBarViewModel = FunctionBarViewModel.get(activity)
}
