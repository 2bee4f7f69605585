/*
 * Connects the recorder screen's record button to the camera, record-UI and music view models.
 * Taps on the button become picture captures or video segment recordings, and view-model events
 * drive the button's mode, progress and stop state. initView must run before anything else,
 * because it looks up the lateinit button and then registers the observers that write to it. A
 * captured picture goes to the record-UI view model as a one-item media list. The camera view
 * model's recordAction is set here to block repeated picture taps, and it is also observed here to
 * react to delete and stop.
 */
package com.volcengine.effectone.recorderui.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.view.View
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.music.player.EOBaseAudioPlayer
import com.volcengine.effectone.recordersdk.api.EOPictureCallback
import com.volcengine.effectone.recordersdk.base.FlashState
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recordersdk.base.RecordMediaItem
import com.volcengine.effectone.recordersdk.base.RecordMediaType
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.api.EORecordTakePicListener
import com.volcengine.effectone.recorderui.api.EORecordTakeVideoListener
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import com.volcengine.effectone.recorderui.widget.EORecordButton
import com.volcengine.effectone.recorderui.widget.RecordMode
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOModelSelectType
import com.volcengine.effectone.widget.EOToaster
import com.volcengine.effectone.widget.IEOModelItem

class EORecorderButtonHelper(
    private val activity: FragmentActivity,
    private val owner: LifecycleOwner
) {
    /**
     * Each view model is looked up from the activity on first use, not when the helper is
     * constructed.
     */
    private val cameraViewModel: CameraViewModel by lazy { CameraViewModel.get(activity) }
    private val recordUIViewModel: RecordUIViewModel by lazy { RecordUIViewModel.get(activity) }
    private val musicViewModel: EOBaseMusicViewModel by lazy { EOBaseMusicViewModel.get(activity) }

    /**
     * Assigned only in initView, so every observer callback and listener here depends on initView
     * having run.
     */
    private lateinit var recordButton: EORecordButton

    private fun initObserver() {
        recordUIViewModel.recordModelLiveData.observe(owner, Observer { onModelItemSelected(it) })
        recordUIViewModel.stopRecord.observe(owner, Observer { onStopRecordRequested(it) })
        recordUIViewModel.performClickRecordButton.observe(
            owner,
            Observer { onClickRecordRequested(it) })
        cameraViewModel.recordTotalTime
            .observe(owner, Observer { onRecordProgressChanged(it) })
        cameraViewModel.recordAction
            .observe(owner, Observer { onRecordActionChanged(it) })
    }

    fun initView(container: View) {
        recordButton = container.findViewById<EORecordButton>(R.id.eo_recorder_start_record)

        // Registered after the button is assigned, since LiveData can deliver an already held
        // value to a new observer as soon as the owner is active.
        initObserver()

        recordButton.setOnTakePicListener(object : EORecordTakePicListener {
            override fun takePic() {
                // Taps are ignored while a capture is pending; either callback resets the action
                // to TAKE_PIC_FINISH, which reopens the guard.
                if (cameraViewModel.recordAction.value == RecordAction.TAKE_PIC_START) {
                    return
                }
                cameraViewModel.recordAction.value = RecordAction.TAKE_PIC_START
                cameraViewModel.recordManager
                    .takePicture(
                        cameraViewModel.flashState.value == FlashState.ON,
                        object : EOPictureCallback {
                            override fun onPictureTaken(picturePath: String) {
                                // The item gets IMAGE_DURATION_PHOTO_MODE (10) when the SDK is in
                                // MODE_PICTURE, otherwise IMAGE_DURATION (3000).
                                val duration =
                                    if (EffectOneSdk.photoEditingMode == PhotoEditingMode.MODE_PICTURE) IMAGE_DURATION_PHOTO_MODE else
                                        IMAGE_DURATION
                                recordUIViewModel.finishRecord(
                                    listOf(
                                        RecordMediaItem(
                                            picturePath,
                                            RecordMediaType.IMAGE,
                                            duration,
                                            1f
                                        )
                                    )
                                )
                                // Set only after finishRecord, so a new tap stays blocked until
                                // the picture has been handed off.
                                cameraViewModel.recordAction.value = RecordAction.TAKE_PIC_FINISH
                            }

                            override fun onTakenFailed() {
                                // take pic failed
                                cameraViewModel.recordAction.value = RecordAction.TAKE_PIC_FINISH
                            }
                        })
            }
        })
        recordButton.setOnTakeVideoListener(object : EORecordTakeVideoListener {
            override fun startRecord(): Boolean {
                // With 35 segment paths already recorded, the next start shows the limit toast and
                // returns false instead of starting.
                if (cameraViewModel.recordManager.getRecordedVideoPath().size >= VE_LIMITED_MAX_VIDEO_COUNT) {
                    EOToaster.show(
                        AppSingleton.getInstance(),
                        AppSingleton.getInstance()
                            .getString(R.string.eo_camera_video_limit_tips, VE_LIMITED_MAX_VIDEO_COUNT)
                    )
                    return false
                }
                val bgmPath = cameraViewModel.currentBGM
                // Background music only plays when one is set. Before the first segment it is
                // cleared and played from the start. For later segments it resumes where the
                // previous stopRecord paused it.
                if (bgmPath.isNotEmpty()) {
                    if (cameraViewModel.isRecordListEmpty()) {
                        EOBaseAudioPlayer.clear()
                        EOBaseAudioPlayer.play(bgmPath, bgmPath, false, { }, null, { })
                    } else {
                        EOBaseAudioPlayer.resume()
                    }
                }
                // The speed falls back to 1.0f when recordSpeed holds no value.
                cameraViewModel.recordManager.startRecord(
                    cameraViewModel.recordSpeed.value ?: 1.0f,
                    cameraViewModel.flashState.value == FlashState.ON
                )
                return true
            }

            override fun stopRecord() {
                cameraViewModel.recordManager.stopRecord()
                // The recording always stops, but the player is paused only when the music
                // selection event holds a value.
                musicViewModel.musicRecorderSelectEvent.value ?: return
                EOBaseAudioPlayer.pause()
            }
        })
    }


    /**
     * Null selections are ignored. A video item with duration 0 keeps the button's current total
     * duration.
     */
    private fun onModelItemSelected(item: IEOModelItem?) {
        item ?: return
        if (item.type == EOModelSelectType.PHOTO) {
            recordButton.changeRecordMode(RecordMode.PICTURE)
        } else {
            recordButton.changeRecordMode(RecordMode.VIDEO)
            if (item.duration != 0L) {
                recordButton.setTotalDuration(item.duration)
            }
        }
        // Every non-null selection sets this value, whether it is a photo or a video item.
        cameraViewModel.recordManager.setExposureValue(50)
    }

    /**
     * The Unit argument only fits the observer signature; performClick takes the same path as a
     * user tap.
     */
    private fun onClickRecordRequested(unit: Unit) {
        recordButton.performClick()
    }

    private fun onRecordActionChanged(action: RecordAction?) {
        action ?: return
        when (action) {
            // Keeps the button's segment display in line with a deleted video segment.
            RecordAction.DELETE_VIDEO -> {
                this.recordButton.deleteLastVideo()
            }

            RecordAction.STOP_RECORD -> {
                // The end mark uses the camera view model's total time, so it sits at the recorded
                // length, before the button's state is updated.
                this.recordButton.markEndPoint(cameraViewModel.getCurrentTotalTime())
                this.recordButton.updateStopRecordingState()
            }

            else -> {}
        }
    }

    private fun onStopRecordRequested(unit: Unit) {
        this.recordButton.stopRecordPerform()
    }

    /**
     * Null times are skipped; each non-null total recorded time becomes the button's progress.
     */
    private fun onRecordProgressChanged(time: Long?) {
        time ?: return
        recordButton.setProgress(time)
    }

    companion object {
        private const val IMAGE_DURATION = 3000L
        private const val IMAGE_DURATION_PHOTO_MODE = 10L
        // 请注意Recorder能力限制最大35段
        private const val VE_LIMITED_MAX_VIDEO_COUNT = 35
    }
}
