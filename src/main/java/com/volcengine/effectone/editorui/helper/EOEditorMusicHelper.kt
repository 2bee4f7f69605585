/*
 * Connects the editor's add-music control to the music view models. It shows either the selected
 * track's name with a clear button or a default label, and it opens the music panel bottom sheet
 * in add or replace mode for music, pro music and sound effects. initView must run first: it looks
 * up the add view, sets its visibility, loads the initial music, wires clicks and subscribes to
 * events. The companion handlers react to those events by changing three helper fields:
 * curItemResourceId, needDefaultSelect and needShowAddLayout. show() then copies them into the
 * panel's arguments.
 */
package com.volcengine.effectone.editorui.helper

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.music.base.EOBaseMusicPanel
import com.volcengine.effectone.music.base.EOBaseMusicPanel.EOMusicPanelFunType
import com.volcengine.effectone.music.base.EOBaseMusicPanel.EOMusicPanelType
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.music.data.EOBaseMusicItem
import com.volcengine.effectone.music.volume.EOBaseMusicVolumeControlViewModel
import com.volcengine.effectone.music.widget.EOBaseMusicAddView
import com.volcengine.effectone.music.widget.EOBaseMusicAddViewClickListener

class EOEditorMusicHelper(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : IUIHelper {

    companion object {
        /**
         * Any non-null value, true or false, leads to a read of the engine's current BGM; the
         * value itself is never checked. The BGM's extra field is used as the resource id.
         * needDefaultSelect is cleared so later panel opens do not ask for a default selection.
         */
        fun onEditorMusicSelected(helper: EOEditorMusicHelper, isFromMusicSelectedItem: Boolean?) {
            if (isFromMusicSelectedItem != null) {
                helper.editorRootViewModel.editorManager.audioApi?.bgmApi?.currentBGMInfo?.let { bgmItem ->
                    helper.curItemResourceId = bgmItem.extra ?: ""
                    helper.needDefaultSelect = false
                    helper.dealMusicSelectStatus(
                        helper.curItemResourceId,
                        titleTxt = bgmItem.name ?: "",
                        isSelect = true
                    )
                    // Returning here skips the reset to the default label below.
                    return
                }
            }
            // No event value or no current BGM: reset to the default add-music state
            helper.dealMusicSelectStatus(
                "",
                titleTxt = helper.musicAddView?.getDefaultAddMusicTxt() ?: "",
                isSelect = false
            )
        }

        /**
         * When the item is deselected, the resource id is emptied and the default label is shown.
         * needDefaultSelect is left unchanged in both cases.
         */
        fun onUpdateEditorMusicSelected(helper: EOEditorMusicHelper, item: EOBaseMusicItem?) {
            item ?: return
            helper.dealMusicSelectStatus(
                if (item.isSelect) item.resourceId ?: "" else "",
                if (item.isSelect) item.title ?: "" else helper.musicAddView?.getDefaultAddMusicTxt()
                    ?: "",
                item.isSelect
            )
        }

        fun onEditorMusicListShow(helper: EOEditorMusicHelper, isShow: Boolean?) {
            isShow ?: return
            helper.show(EOMusicPanelType.EDITOR_MUSIC)
        }

        /**
         * This suppresses re-showing the add view on the next dismiss of the EDITOR_MUSIC panel.
         * onDialogDismiss sets the flag back to true, so it applies once.
         */
        fun onVolumeControlViewShow(helper: EOEditorMusicHelper, isShow: Boolean?) {
            isShow ?: return
            helper.needShowAddLayout = false
        }

        fun onProMusicListShow(helper: EOEditorMusicHelper, isShow: Boolean?) {
            isShow ?: return
            helper.show(EOMusicPanelType.EDITOR_PRO_MUSIC)
        }

        fun onShowAddMusic(helper: EOEditorMusicHelper, isShow: Boolean?) {
            isShow ?: return
            helper.isShowAddMusicLayout(isShow)
        }

        fun onProMusicReplaceListShow(helper: EOEditorMusicHelper, isShow: Boolean?) {
            isShow ?: return
            helper.show(EOMusicPanelType.EDITOR_PRO_MUSIC, true)
        }

        fun onProSoundEffectReplaceListShow(helper: EOEditorMusicHelper, isShow: Boolean?) {
            isShow ?: return
            helper.show(EOMusicPanelType.EDITOR_SOUND_EFFECT, true)
        }

        /**
         * The panel is opened before the flag is cleared, so it still receives the old
         * needDefaultSelect value. Only the first open can therefore ask for a default selection.
         */
        fun onAddClick(helper: EOEditorMusicHelper, view: View) {
            helper.show(EOMusicPanelType.EDITOR_MUSIC)
            if (helper.needDefaultSelect) {
                helper.needDefaultSelect = false
            }
        }

        fun onProSoundEffectListShow(helper: EOEditorMusicHelper, isShow: Boolean?) {
            isShow ?: return
            helper.show(EOMusicPanelType.EDITOR_SOUND_EFFECT)
        }

    }

    private var musicAddView: EOBaseMusicAddView? = null
    private val editorMusicViewModel: EOBaseMusicViewModel by lazy {
        EOBaseMusicViewModel.get(activity)
    }
    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }
    private val editorMusicVolumeControlViewModel by lazy {
        EOBaseMusicVolumeControlViewModel.get(activity)
    }

    /**
     * Starts true. It becomes false once initial music exists, once a current BGM is reported, or
     * after the first add click.
     */
    private var needDefaultSelect = true
    private var needShowAddLayout = true
    private var curItemResourceId: String = ""

    /**
     * This is the single place that updates the label, its selected style and the clear button.
     * Before initView sets musicAddView, only the id is stored.
     */
    private fun dealMusicSelectStatus(
        curItemResourceId: String,
        titleTxt: String,
        isSelect: Boolean
    ) {
        this.curItemResourceId = curItemResourceId
        musicAddView?.setMusicName(titleTxt)
        musicAddView?.setMusicNameTxtSelected(isSelect)
        musicAddView?.setClearLayoutVisible(isSelect)
    }

    private fun initData() {
        val item = editorRootViewModel.editorInitConfig.musicResource
        // With no configured music, the add view keeps its layout text and the first panel open
        // requests a default selection.
        if (item == null) {
            needDefaultSelect = true
            curItemResourceId = ""
            return
        }

        curItemResourceId = item.resourceId ?: ""
        // Set to false whenever a music resource is configured, even if item.isSelect is false.
        needDefaultSelect = false
        dealMusicSelectStatus(
            item.resourceId ?: "",
            item.title ?: "",
            item.isSelect
        )
    }

    private fun initLisenter() {
        musicAddView?.setOnClickListener { onAddClick(this, it) }
        musicAddView?.setBtnClickListener(object : EOBaseMusicAddViewClickListener {
            override fun clickClear() {
                // The clear event is posted to the view model, and the label is reset locally
                // straight away rather than waiting for a later select event.
                editorMusicViewModel.musicClearEvent.value = true
                dealMusicSelectStatus(
                    "",
                    titleTxt = musicAddView?.getDefaultAddMusicTxt() ?: "",
                    isSelect = false
                )
            }
        })
    }

    private fun initObserve() {
        // Observers are bound to owner's lifecycle. LiveData delivers its current value to a new
        // active observer, so a value posted before subscription can trigger a handler here.
        editorMusicViewModel.musicEditorSelectEvent.observe(owner) { onUpdateEditorMusicSelected(this, it) }
        editorMusicViewModel.updateEditorMusicSelectEvent.observe(owner) { onEditorMusicSelected(this, it) }
        editorMusicViewModel.isShowAddMusicEvent.observe(owner) { onShowAddMusic(this, it) }
        editorMusicViewModel.showEditorProMusicListEvent.observe(owner) { onProMusicListShow(this, it) }
        editorMusicViewModel.showEditorMusicListEvent.observe(owner) { onEditorMusicListShow(this, it) }
        editorMusicViewModel.showEditorProSoundEffectListEvent.observe(owner) { onProSoundEffectListShow(this, it) }
        editorMusicViewModel.showEditorProSoundEffectReplaceListEvent.observe(owner) { onProSoundEffectReplaceListShow(this, it) }
        editorMusicViewModel.showEditorProMusicReplaceListEvent.observe(owner) { onProMusicReplaceListShow(this, it) }
        editorMusicVolumeControlViewModel.showVolumeControlViewEvent.observe(owner) { onVolumeControlViewShow(this, it) }
    }

    internal fun isShowAddMusicLayout(isShow: Boolean) {
        // The view is visible only when all three hold: not in duet mode, uiConfig does not
        // explicitly set showInEditor to false (a null uiConfig allows it), and isShow is true.
        // For example, in duet mode isShow = true still gives GONE.
        musicAddView?.visibility = if (!editorRootViewModel.isDuetEditingMode && (editorMusicViewModel.uiConfig?.showInEditor != false) && isShow)
                View.VISIBLE else View.GONE
    }

    private fun show(
        eoMusicPanelType: EOMusicPanelType,
        isReplace: Boolean = false
    ) {

        // Only EDITOR_MUSIC passes the real selection state and the original-volume flag. Every
        // other panel type gets false and an empty id.
        val bundle = Bundle()
        if (eoMusicPanelType == EOMusicPanelType.EDITOR_MUSIC) {
            val originalVolumeEnable =
                editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.isOriginalVolumeEnabled
                    ?: false
            bundle.putBoolean("needDefaultSelect", needDefaultSelect)
            bundle.putString("curItemResourceId", curItemResourceId)
            bundle.putBoolean("originalVolumeEnable", originalVolumeEnable)
        } else {
            bundle.putBoolean("needDefaultSelect", false)
            bundle.putString("curItemResourceId", "")
        }

        if (isReplace) {
            // Replace panels get no visibility listener, so opening or closing them never hides or
            // restores the add view.
            EOBaseMusicPanel().apply {
                bundle.putString(
                    "EOMusicPanelFunType",
                    EOMusicPanelFunType.REPLACE.name
                )
                bundle.putString(
                    "EOMusicPanelType",
                    eoMusicPanelType.name
                )
                arguments = bundle
            }.show(activity.supportFragmentManager, "EOBaseMusicPanel")
        } else {
            EOBaseMusicPanel().apply {
                bundle.putString(
                    "EOMusicPanelFunType",
                    EOMusicPanelFunType.ADD.name
                )
                bundle.putString(
                    "EOMusicPanelType",
                    eoMusicPanelType.name
                )
                arguments = bundle
                // While an EDITOR_MUSIC add panel is showing, the add view is hidden. On dismiss
                // it is restored unless the volume control cleared needShowAddLayout in the
                // meantime.
                visibilityListener = object : EOVisibilityListener {
                    override fun onDialogShow() {
                        if (eoMusicPanelType == EOMusicPanelType.EDITOR_MUSIC) {
                            isShowAddMusicLayout(false)
                        }
                    }

                    override fun onDialogDismiss() {
                        if (eoMusicPanelType == EOMusicPanelType.EDITOR_MUSIC) {
                            if (needShowAddLayout) {
                                isShowAddMusicLayout(true)
                            }
                        }
                        // The flag is reset for every panel type. A suppression set while another
                        // panel is open is therefore used up by that panel's dismiss.
                        needShowAddLayout = true
                    }
                }

            }.show(activity.supportFragmentManager, "EOBaseMusicPanel")
        }
    }

    override fun initView(rootView: ViewGroup) {
        musicAddView = rootView.findViewById(R.id.eo_editor_music_add_container)
        // The add view must be found before initData writes the label and before listeners attach.
        // Otherwise every musicAddView call is skipped.
        isShowAddMusicLayout(true)
        initData()
        initLisenter()
        initObserve()
    }

}
