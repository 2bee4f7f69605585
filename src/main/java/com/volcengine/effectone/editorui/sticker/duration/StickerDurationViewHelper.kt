/*
 * Shows and hides a sticker duration panel in response to editor UI events. initView must run
 * first: it builds the scale helper around a ViewStub and registers an observer on
 * showStickerDurationPanel. A non-null sticker is stored in StickerDurationViewModel and opens the
 * panel, while null clears it and closes the panel. Panel state changes are copied into the view
 * model's panelState. When the stub inflates, the panel fragment is added to its container. That
 * fragment's class can be swapped through the InjectorConfig hook map.
 */
package com.volcengine.effectone.editorui.sticker.duration

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.helper.EditorBaseScaleHelper
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.sticker.StickerMaterial
import com.volcengine.effectone.injector.InjectorConfig

class StickerDurationViewHelper(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : IUIHelper {

    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var durationPanelScaleHelper: EditorBaseScaleHelper

    private val editorUIEventViewModel by lazy { EditorUIEventViewModel.get(activity) }
    private val stickerDurationViewModel by lazy { StickerDurationViewModel.get(activity) }
    /**
     * Evaluated on first access, which happens in onViewInflated, so the fragment class is
     * resolved and instantiated only when the panel view first inflates.
     */
    private val durationPanelFragment by lazy {
        // A class registered in the InjectorConfig hook map replaces the default fragment class
        val config = InnerEffectOneConfigList.configMap[InjectorConfig::class.java] as? InjectorConfig
        var fragmentClass: Class<*> = StickerDurationPanelFragment::class.java
        // A hook value that is non-null but not a Class makes this cast throw.
        val hookedClass = config?.hookMap?.get(StickerDurationPanelFragment::class.java) as Class<*>?
        if (hookedClass != null) {
            LogKit.d("InjectorProvider", "${StickerDurationPanelFragment::class.java} is replaced by $hookedClass")
            fragmentClass = hookedClass
        }
        try {
            // Uses the class's first declared constructor with no arguments. Any failure, such as
            // a constructor that needs parameters or a class that is not a
            // StickerDurationPanelFragment, is rethrown as IllegalArgumentException with the
            // original as cause.
            fragmentClass.declaredConstructors[0].newInstance() as StickerDurationPanelFragment
        } catch (e: Throwable) {
            throw IllegalArgumentException("InjectorProvider: new instance of $fragmentClass fail", e)
        }
    }

    override fun initView(rootView: ViewGroup) {
        val activity = activity
        // The container must be a ViewStub in the root layout, or this cast throws
        // ClassCastException.
        val durationPanelContainer =
            (rootView.findViewById<View>(R.id.editor_root_sticker_duration_panel_container) as ViewStub)
        durationPanelScaleHelper = EditorBaseScaleHelper(
            activity,
            rootView,
            durationPanelContainer,
            activity.resources.getDimensionPixelSize(R.dimen.eo_editor_sticker_duration_panel_height)
        )
        // The sticker is written to the view model before showPanel or hidePanel runs, so the view
        // model already holds the current sticker, or null, when the panel changes state.
        editorUIEventViewModel.showStickerDurationPanel.observe(owner, Observer { stickerMaterial: StickerMaterial? ->
            stickerDurationViewModel.sticker = stickerMaterial
            durationPanelScaleHelper.apply {
                if (stickerMaterial == null) {
                    hidePanel()
                } else {
                    showPanel()
                }
            }
        })
        durationPanelScaleHelper.apply {
            onPanelStateChanged = {
                stickerDurationViewModel.panelState.value = it
            }
            onViewInflated = {
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.commit {
                    add(
                        R.id.editor_sticker_duration_panel_fragment_container,
                        durationPanelFragment
                    )
                }
            }
        }
    }
}
