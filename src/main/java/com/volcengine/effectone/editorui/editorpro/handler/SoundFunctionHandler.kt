/*
 * Handles sound-effect panel items in the same way as the BGM handler. Replace pauses playback and
 * raises the sound-effect replace-list flag. Volume and speed pause playback and open a new dialog
 * panel on each click. Delete removes the currently selected slot, so it depends on
 * EditorProViewModel.selectedTrackSlot having been set before the click, and afterwards it posts
 * EditorSelectMainTrackSlotByTimeEvent. Only four of the five tags in handleTypeList have a
 * branch, so type_function_sound is accepted but ignored here.
 */
package com.volcengine.effectone.editorui.editorpro.handler

import androidx.fragment.app.FragmentActivity
import editor.bottompanel.PanelFragmentController
import editor.bottompanel.PanelItem
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.editorui.editorpro.EditorProViewModel
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectMainTrackSlotByTimeEvent
import com.volcengine.effectone.editorui.editorpro.panel.EditorProSpeedPanel
import com.volcengine.effectone.editorui.editorpro.panel.EditorProVolumePanel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.music.base.EOBaseMusicViewModel

class SoundFunctionHandler(activity: FragmentActivity, containerId: Int) :
    PanelFragmentController(activity, containerId) {

    private val handleTypeList = arrayListOf("type_function_sound", "type_sound_replace", "type_sound_volume", "type_sound_speed", "type_sound_delete")
    private val editorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }
    private val editorProViewModel by lazy {
        EditorProViewModel.get(activity)
    }
    private val editorProMusicViewModel by lazy {
        EOBaseMusicViewModel.get(activity)
    }

    override fun isNeedHandle(funcItem: PanelItem): Boolean {
        return funcItem.tag in handleTypeList
    }

    override fun onHandleClicked(funcItem: PanelItem) {
        when (funcItem.tag) {
            "type_sound_replace" -> {
                // 播放时候点击其他按钮，播放停止
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                editorProMusicViewModel.showEditorProSoundEffectReplaceListEvent.value = true
            }
            "type_sound_delete" -> {
                // With no selection the click returns early, so nothing is deleted and no event is
                // posted.
                val selectedSoundEffectSlot = editorProViewModel.selectedTrackSlot
                if (selectedSoundEffectSlot == null) {
                    return
                }
                // The slot's uuid picks the effect to delete. If audioApi or soundEffectApi is
                // null the call is skipped, but the event below is still posted.
                editorRootViewModel.editorManager.audioApi?.soundEffectApi?.deleteSoundEffect(
                    selectedSoundEffectSlot.uuid,
                    CommitLevel.DONE
                )
                // 删除音效后取消选中状态
                OneLiveDataBus
                    .with<EditorSelectMainTrackSlotByTimeEvent>()
                    .postValue(EditorSelectMainTrackSlotByTimeEvent())
            }
            "type_sound_volume" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                // A fresh panel is created on each click and added with the tag volume_panel, the
                // same tag the BGM handler uses; the speed branch below likewise shares
                // speed_panel.
                EditorProVolumePanel().show(activity.supportFragmentManager, "volume_panel")
            }
            "type_sound_speed" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                EditorProSpeedPanel().show(activity.supportFragmentManager, "speed_panel")
            }
        }
    }
}
