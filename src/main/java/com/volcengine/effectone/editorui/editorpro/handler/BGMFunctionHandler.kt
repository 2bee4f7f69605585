/*
 * Routes clicks on background-music panel items into the editor. Replace pauses playback and
 * raises the music view model's replace-list flag. Delete removes the BGM and posts a track-slot
 * selection event. Volume and speed pause playback and open a dialog panel. isNeedHandle claims a
 * tag when it is in handleTypeList, and onHandleClicked branches on the same strings, so the two
 * must be kept in step. Both view models are looked up from the activity lazily, on the first
 * click that needs them.
 */
package com.volcengine.effectone.editorui.editorpro.handler

import androidx.fragment.app.FragmentActivity
import editor.bottompanel.PanelFragmentController
import editor.bottompanel.PanelItem
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectMainTrackSlotByTimeEvent
import com.volcengine.effectone.editorui.editorpro.panel.EditorProSpeedPanel
import com.volcengine.effectone.editorui.editorpro.panel.EditorProVolumePanel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.music.base.EOBaseMusicViewModel

class BGMFunctionHandler(activity: FragmentActivity, containerId: Int) :
    PanelFragmentController(activity, containerId) {

    private val editorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }
    private val editorProMusicViewModel by lazy {
        EOBaseMusicViewModel.get(activity)
    }
    /**
     * type_function_bgm is accepted here but has no branch in onHandleClicked, so clicking it does
     * nothing in this class.
     */
    private val handleTypeList = arrayListOf("type_function_bgm", "type_bgm_replace", "type_bgm_volume", "type_bgm_speed", "type_bgm_delete")

    override fun isNeedHandle(funcItem: PanelItem): Boolean {
        return funcItem.tag in handleTypeList
    }

    override fun onHandleClicked(funcItem: PanelItem) {
        when (funcItem.tag) {
            "type_bgm_replace" -> {
                // 播放时候点击其他按钮，播放停止
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                editorProMusicViewModel.showEditorProMusicReplaceListEvent.value = true
            }
            "type_bgm_delete" -> {
                editorRootViewModel.editorManager.audioApi?.bgmApi?.deleteBGM(CommitLevel.DONE)
                // The event is posted even when audioApi or bgmApi is null and nothing was
                // deleted, because the safe calls only skip the delete.
                OneLiveDataBus.with<EditorSelectMainTrackSlotByTimeEvent>().postValue(EditorSelectMainTrackSlotByTimeEvent())
            }
            "type_bgm_volume" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                EditorProVolumePanel().show(activity.supportFragmentManager, "volume_panel")
            }
            "type_bgm_speed" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                EditorProSpeedPanel().show(activity.supportFragmentManager, "speed_panel")
            }
        }
    }
}
