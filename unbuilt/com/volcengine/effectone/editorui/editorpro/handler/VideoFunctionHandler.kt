package com.volcengine.effectone.editorui.editorpro.handler

import androidx.fragment.app.FragmentActivity

import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.ss.android.vesdk.VEEditor
import com.volcengine.ck.album.AlbumEntrance
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.EditorError
import com.volcengine.easyeditor.api.SplitError
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.editorui.EditorResourceCountConfig
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.editorpro.EditorProViewModel
import com.volcengine.effectone.editorui.editorpro.event.EditorSeekEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectSlotEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorVideoRotateEvent
import com.volcengine.effectone.editorui.editorpro.panel.EditorProSpeedPanel
import com.volcengine.effectone.editorui.editorpro.panel.EditorProVolumePanel
import com.volcengine.effectone.editorui.ratio.EORatioPanelPanel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.permission.Scene
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.widget.EOCommonDialog
import com.volcengine.effectone.widget.EOToaster

import editor.bottompanel.PanelFragmentController
import editor.bottompanel.PanelItem

/**
 * Handles bottom-panel items whose tag appears in handleTypeList; each click is dispatched on that
 * tag in onHandleClicked.
 */
class VideoFunctionHandler(
    activity: FragmentActivity,
    containerId: Int
) : PanelFragmentController(activity, containerId) {

    private val editorRootViewModel by lazy { EditorRootViewModel.get(activity) }
    private val editorProViewModel by lazy { EditorProViewModel.get(activity) }
    private val musicViewModel: EOBaseMusicViewModel by lazy { EOBaseMusicViewModel.get(activity) }

    private val handleTypeList = arrayListOf(
        "type_function_video",
        "type_video_split",
        "type_video_replace",
        "type_video_delete",
        "type_video_speed",
        "type_video_crop",
        "type_video_ratio",
        "type_video_rotate",
        "type_video_music",
        "type_video_volume",
        "type_music_bgm_add",
        "type_music_sound_add",
    )

    /**
     * A sound effect is refused unless more than this much time remains between the playhead and
     * the total duration, in the player's own time unit.
     */
    private val minAddSoundEffectTime = 100000.0

    override fun isNeedHandle(funcItem: PanelItem): Boolean {
        // Tags must match exactly; any other tag is left to other controllers.
        return handleTypeList.contains(funcItem.tag)
    }

    override fun onExpendChildren(funcItem: PanelItem): Boolean {
        // Only the music item raises the menu flag, and it does so before the default child
        // expansion runs.
        if (funcItem.tag == "type_video_music") {
            musicViewModel.showEditorProMusicFunMenuList.value = true
        }
        return super.onExpendChildren(funcItem)
    }

    override fun onHandleClicked(funcItem: PanelItem) {
        when (funcItem.tag) {
            "type_video_crop" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                var curNleTrackSlot = editorProViewModel.selectedTrackSlot ?: return
                editorProViewModel.startVideoCrop(curNleTrackSlot)
            }

            "type_video_ratio" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                val videoEffectList = editorRootViewModel.editorManager.effectApi?.getVideoEffectList()
                val currentFaceEffect = editorRootViewModel.editorManager.faceEffectApi?.getCurrentFaceEffect()
                // The ratio panel opens directly only when there is no video effect and no valid
                // face effect; otherwise the user must confirm in a dialog first.
                if ((videoEffectList == null || videoEffectList.isEmpty()) && (currentFaceEffect == null || !currentFaceEffect.isValid)) {
                    EORatioPanelPanel().show(activity.supportFragmentManager, "ratio_panel")
                } else {
                    showRatioTipsDialog()
                }
            }

            "type_video_speed" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                EditorProSpeedPanel().show(activity.supportFragmentManager, "speed_panel")
            }

            "type_video_split" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }

                val editorApi = editorRootViewModel.editorManager.editorApi ?: return
                val pair = editorApi.splitMedia(CommitLevel.DONE, object : IErrorListener {
                    override fun onError(errorCode: Int, errorMsg: String) {
                        LogKit.i("NLEDebugUtils", "errorMsg $errorMsg")
                        // onError can be called with the success code, so the toast is shown only
                        // for real failures.
                        if (errorCode != SplitError.SUCCESS.code) {
                            EOToaster.show(activity, R.string.eo_trackeditor_split_toast)
                        }
                    }
                }) ?: return
                OneLiveDataBus.with<EditorSelectSlotEvent>().postValue(
                    EditorSelectSlotEvent(pair.second)
                )
            }

            "type_video_replace" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                EOUtils.permission.checkPermissions(
                    activity,
                    Scene.ALBUM,
                    {
                        // The selected slot is read when permission is granted, not when the item
                        // was clicked; with no selection nothing is replaced.
                        val curNleTrackSlot = editorProViewModel.selectedTrackSlot ?: return@checkPermissions
                        editorProViewModel.replaceMediaItem(curNleTrackSlot)
                    },
                    {
                        AlbumEntrance.showAlbumPermissionTips(activity)
                    }
                )
            }

            "type_video_delete" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                val selectedTrackSlot = editorProViewModel.selectedTrackSlot ?: return
                val editorApi = editorRootViewModel.editorManager.editorApi ?: return
                val curSlot = editorApi.deleteMedia(
                    selectedTrackSlot.uuid, CommitLevel.DONE, object : IErrorListener {
                        override fun onError(errorCode: Int, errorMsg: String) {
                            LogKit.i("NLEDebugUtils", "delete errorMsg: $errorMsg")
                            // Only the last-video error shows a toast; any other delete error is
                            // only logged.
                            if (errorCode == EditorError.LAST_VIDEO_CANNOT_BE_DELETED.code) {
                                EOToaster.show(activity, R.string.eo_trackeditor_delete_toast)
                            }
                        }
                    }
                ) ?: return
                OneLiveDataBus.with<EditorSelectSlotEvent>().postValue(
                    EditorSelectSlotEvent(curSlot)
                )
                // If the deleted slot started at or before the returned slot, seek to the returned
                // slot's start; otherwise seek to its end. For example, deleted start 5000 and
                // returned start 0 gives the returned slot's end.
                val seekTo = if (selectedTrackSlot.startTime <= curSlot.startTime) {
                    curSlot.startTime
                } else {
                    curSlot.endTime
                }
                OneLiveDataBus.with<EditorSeekEvent>().postValue(
                    EditorSeekEvent(seekTo, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
                )
            }

            "type_video_rotate" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                val selectedTrackSlot = editorProViewModel.selectedTrackSlot ?: return
                editorRootViewModel.editorManager.editorApi?.apply {
                    val angle = rotateMedia(
                        selectedTrackSlot.uuid,
                        CommitLevel.DONE
                    )
                    // The rotate event is posted only when rotateMedia returns an angle.
                    if (angle != null) {
                        OneLiveDataBus.with<EditorVideoRotateEvent>().postValue(
                            EditorVideoRotateEvent(
                                angle.toInt()
                            )
                        )
                    }
                }
                // This forced frame refresh runs even when editorApi is null and nothing was
                // rotated.
                editorRootViewModel.editorManager.playerApi?.refreshCurrentFrame(
                    VEEditor.SEEK_MODE.EDITOR_REFRESH_MODE_FOECE.value
                )
            }

            "type_video_volume" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                EditorProVolumePanel().show(activity.supportFragmentManager, "volume_panel")
            }

            "type_music_bgm_add" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                musicViewModel.showEditorProMusicListEvent.value = true
            }

            "type_music_sound_add" -> {
                if (editorRootViewModel.editorManager.playerApi?.isPlaying == true) {
                    editorRootViewModel.editorManager.playerApi?.pause()
                }
                // The position is read after the pause, so the check below uses where playback
                // stopped.
                val curSeekTime = editorRootViewModel.editorManager.playerApi?.currentPosition ?: 0L
                // Without a player, position and duration both default to 0, so the remaining-time
                // check below refuses the add.
                val maxSeekTime = editorRootViewModel.editorManager.playerApi?.totalDuration ?: 0L
                val curSoundEffectCount = editorRootViewModel.editorManager.audioApi?.soundEffectApi?.getSoundEffectCount() ?: 0
                // Falls back to 30 when the config is missing or is not an
                // EditorResourceCountConfig.
                val maxSoundEffectCount = (InnerEffectOneConfigList.configMap[EditorResourceCountConfig::class.java]
                    as? EditorResourceCountConfig)?.maxSoundEffectCount ?: 30
                // The audio count defaults to 0 when audioApi or soundEffectApi is null, so only
                // the limit check is skipped, not the time check.
                if (curSoundEffectCount >= maxSoundEffectCount) {
                    EOToaster.show(activity, activity.getString(R.string.eo_trackeditor_add_sound_effects_limit_tips, maxSoundEffectCount))
                    return
                }
                // With total 1,000,000 and position 950,000, the 50,000 left is no more than
                // 100000, so the add is refused.
                if (maxSeekTime - curSeekTime <= minAddSoundEffectTime) {
                    EOToaster.show(activity, R.string.eo_trackeditor_location_can_not_add_sound_effects)
                    return
                }
                musicViewModel.showEditorProSoundEffectListEvent.value = true
            }
        }
    }

    private fun showRatioTipsDialog() {
        EOCommonDialog.Builder(activity)
            .setContent(R.string.eo_previeweditor_effect_ratio_pop_tips)
            .setCancelText(R.string.eo_base_popout_no)
            .setConfirmText(R.string.eo_base_popout_confirm)
            .setConfirmListener(object : EOCommonDialog.OnConfirmListener {
                override fun onClick() {
                    EORatioPanelPanel().show(activity.supportFragmentManager, "ratio_panel")
                }

            })
            .show()
    }
}
