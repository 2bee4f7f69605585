/*
 * Lazy supplier: when invoked, kind 0 returns the FunctionBarViewModel for the holder's activity,
 * and any other kind returns the panel required from the holder's BottomPanelController.
 */
package meldaren

import androidx.fragment.app.FragmentActivity
import app.editor.BottomPanelController
import com.ss.ugc.android.editor.bottom.mvi.FunctionBarViewModel
import holder.FragmentHolder

class FunctionBarProvider(val holder: FragmentHolder, val kind: Int
): Function0<Any?>{
    override fun invoke(): Any? {
        return when(kind){
            0-> FunctionBarViewModel.get(holder.activity as FragmentActivity)
            else -> (holder.controller as BottomPanelController).requirePanel()
        }
    }
}
