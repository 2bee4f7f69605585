/*
 * Opens the transition panel as a dialog when the panel item tagged transition is clicked.
 */
package com.volcengine.effectone.editorui.editorpro.handler

import androidx.fragment.app.FragmentActivity
import editor.bottompanel.PanelFragmentController
import editor.bottompanel.PanelItem
import com.volcengine.effectone.editorui.editorpro.EditorProViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.transition.TransitionPanel

class TransitionFunctionHandler(activity: FragmentActivity, containerId: Int) :
    PanelFragmentController(activity, containerId) {

    private val editorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }
    private val editorProViewModel by lazy {
        EditorProViewModel.get(activity)
    }

    private val handleTypeList = arrayListOf("transition")

    override fun isNeedHandle(funcItem: PanelItem): Boolean {
        return funcItem.tag in handleTypeList
    }

    /**
     * The item is not inspected, and any item passed in gets a new TransitionPanel added to the
     * activity's fragment manager under transition_panel. Acceptance therefore rests on
     * isNeedHandle matching the single tag transition.
     */
    override fun onHandleClicked(funcItem: PanelItem) {
        TransitionPanel().show(activity.supportFragmentManager, "transition_panel")
    }
}
