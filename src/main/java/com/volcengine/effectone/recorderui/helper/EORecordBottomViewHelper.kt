/*
 * Drives the recorder's bottom mode-selection strip: fills it from RecorderInitConfig's model
 * factory and publishes each chosen model to RecordUIViewModel, also switching the music entry on
 * or off. In duet mode the strip is hidden and a RecordDuetModel with the duet video's duration is
 * published instead. Afterwards the record action and countdown observers hide or restore the
 * strip, sharing modelNeedHide so a countdown ending never shows the strip while recorded segments
 * exist. initView must be called before anything else.
 */
package com.volcengine.effectone.recorderui.helper

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.api.EOModelChangeLayoutListener
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.base.RecordDuetModel
import com.volcengine.effectone.recorderui.base.RecorderInitConfig
import com.volcengine.effectone.recorderui.countdown.CountdownViewModel
import com.volcengine.effectone.recorderui.duet.getVideoFileDurationLong
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import com.volcengine.effectone.utils.postOnUiThread
import com.volcengine.effectone.widget.EOModelSelectLayout
import com.volcengine.effectone.widget.EOModelSelectType
import com.volcengine.effectone.widget.IEOModelItem

class EORecordBottomViewHelper(
    private val activity: FragmentActivity, private val owner: LifecycleOwner
) {

    private val recordUIViewModel by lazy { RecordUIViewModel.get(activity) }

    private val cameraViewModel by lazy { CameraViewModel.get(activity) }

    private val countdownViewModel by lazy { CountdownViewModel.get(activity) }

    private val musicViewModel by lazy { EOBaseMusicViewModel.get(activity) }

    private lateinit var modelSelectLayout: EOModelSelectLayout

    /**
     * True while recorded segments exist or recording is in progress; it blocks the countdown
     * observer from showing the strip again.
     */
    private var modelNeedHide = false

    fun initView(rootView: View) {
        modelSelectLayout = rootView.findViewById(R.id.eo_recorder_model_select)
        // Without a registered RecorderInitConfig a default one is used; without a model factory
        // the strip gets an empty list.
        modelSelectLayout.init(
            (InnerEffectOneConfigList.configMap[RecorderInitConfig::class.java] as? RecorderInitConfig
                ?: RecorderInitConfig()).selectModelFactory?.supportModelList
                ?: emptyList()
        )
        modelSelectLayout.setOnModelChangedListener(object : EOModelChangeLayoutListener {
            override fun onModelChanged(item: IEOModelItem) {
                recordUIViewModel.recordModelLiveData.value = item
                // Only a photo model in picture editing mode clears the music UI and hides
                // add-music; every other case shows add-music.
                if (EffectOneSdk.photoEditingMode == PhotoEditingMode.MODE_PICTURE
                    && item.type == EOModelSelectType.PHOTO
                ) {
                    musicViewModel.musicUIClearEvent.value = true
                    musicViewModel.isShowRecorderAddMusicEvent.value = false
                } else {
                    musicViewModel.isShowRecorderAddMusicEvent.value = true
                }
            }

        })

        // Falls back to index 2 when no model factory is configured.
        modelSelectLayout.setCurrentItem(
            (InnerEffectOneConfigList.configMap[RecorderInitConfig::class.java] as? RecorderInitConfig
                ?: RecorderInitConfig()).selectModelFactory?.defaultSelectIndex ?: 2
        )

        // Assigned after setCurrentItem, so the duet model takes the place of any model published
        // when the default item was selected.
        if (cameraViewModel.isDuet) {
            modelSelectLayout.visibility = View.GONE
            val recordDuetModel = RecordDuetModel()
            recordDuetModel.duration = getVideoFileDurationLong(cameraViewModel.duetVideoPath)
            recordUIViewModel.recordModelLiveData.value = recordDuetModel
        }
        cameraViewModel.recordAction.observe(owner) {
            onRecordActionChanged(it)
        }
        countdownViewModel.countdownPreviewStarted.observe(owner) {
            updateModelSelectVisibility(it)
        }
    }

    /**
     * Null actions are ignored. START_RECORD hides the strip at once; any other action reads the
     * record list 50 ms later on the UI thread. If segments exist, the strip stays hidden; if the
     * list is empty, it is shown again, except in duet mode. Either way modelNeedHide is updated
     * for the countdown observer.
     */
    private fun onRecordActionChanged(recordAction: RecordAction?) {
        if (recordAction == null) return
        if (recordAction == RecordAction.START_RECORD) {
            modelSelectLayout.visibility = View.GONE
            modelNeedHide = true
        } else {
            postOnUiThread(50L) {
                if (!cameraViewModel.isRecordListEmpty()) {
                    modelSelectLayout.visibility = View.GONE
                    modelNeedHide = true
                } else {
                    if (!cameraViewModel.isDuet) {
                        modelSelectLayout.visibility = View.VISIBLE
                    }
                    modelNeedHide = false
                }
            }
        }
    }

    /**
     * A started countdown always hides the strip. When it ends, the strip returns only if no
     * segments are pending and this is not a duet; a null value changes nothing.
     */
    private fun updateModelSelectVisibility(isCountdown: Boolean?) {
        isCountdown?.let {
            if (it) {
                modelSelectLayout.visibility = View.GONE
            } else {
                if (modelNeedHide || cameraViewModel.isDuet) return
                modelSelectLayout.visibility = View.VISIBLE
            }
        }
    }


}
