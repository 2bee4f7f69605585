/*
 * Wires the effect panel into the editor screen. initView builds a base scale helper around a
 * ViewStub, using a fixed height from resources, and then lets view-model events show or hide the
 * panel. Panel state changes are pushed back into EffectPanelViewModel. Once the stub is inflated,
 * the single lazily created EffectPanelFragment is added into the container that the inflated
 * layout provides.
 */
package com.volcengine.effectone.editorui.helper

import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.effect.EffectPanelFragment
import com.volcengine.effectone.editorui.effect.EffectPanelViewModel
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel

class EffectPanelViewHelper(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : IUIHelper {
    private val editorUIEventViewModel: EditorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(activity)
    }
    private val effectPanelViewModel: EffectPanelViewModel by lazy {
        EffectPanelViewModel.get(activity)
    }
    private val effectPanelFragment: EffectPanelFragment by lazy {
        EffectPanelFragment()
    }

    /**
     * Assigned only in initView; reading it before then throws.
     */
    private lateinit var effectPanelScaleHelper: EditorBaseScaleHelper

    override fun initView(rootView: ViewGroup) {
        val context = activity
        val effectPanelViewStub = rootView.findViewById<ViewStub>(R.id.editor_root_effect_panel_container)
        val effectPanelHeight = context.resources.getDimensionPixelSize(R.dimen.eo_editor_effect_panel_height)
        effectPanelScaleHelper = EditorBaseScaleHelper(context, rootView, effectPanelViewStub, effectPanelHeight)
        editorUIEventViewModel.showEffectPanel.observe(owner) {
            // Null values are ignored, so only non-null events open the panel; the hide event acts
            // on any value.
            it ?: return@observe
            effectPanelScaleHelper.showPanel()
        }
        effectPanelViewModel.hideEffectPanel.observe(owner) {
            effectPanelScaleHelper.hidePanel()
        }

        effectPanelScaleHelper.onPanelStateChanged = {
            effectPanelViewModel.effectPanelState.value = it
        }
        // Relies on the inflated layout containing editor_effect_panel_fragment_container; commit
        // is asynchronous, so the fragment is attached after the current call returns.
        effectPanelScaleHelper.onViewInflated = {
            context.supportFragmentManager.commit {
                add(R.id.editor_effect_panel_fragment_container, effectPanelFragment)
            }
        }
    }
}
