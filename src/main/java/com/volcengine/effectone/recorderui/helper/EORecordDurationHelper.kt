/*
 * Keeps a TextView showing recording progress as "elapsed / max", with both values formatted as
 * minutes and seconds. It updates on every change to the recorded total time and on start, stop
 * and delete actions. The text is written only when the record model's max duration is above zero.
 * One StringBuilder and Formatter pair is shared by all formatting calls, which works because the
 * LiveData observers run on the main thread.
 */
package com.volcengine.effectone.recorderui.helper

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import java.util.Formatter
import java.util.Locale

internal class EORecordDurationHelper(
        private val activity: FragmentActivity,
        private val owner: LifecycleOwner,
) {

    private val cameraViewModel by lazy {
        CameraViewModel.get(activity)
    }
    private val recordUIViewModel by lazy {
        RecordUIViewModel.get(activity)
    }

    /**
     * Output buffer for mFormatter. It is cleared before each format, because the Formatter would
     * otherwise append to the previous result.
     */
    private val mFormatBuilder = StringBuilder()

    @SuppressLint("ConstantLocale")
    private val mFormatter = Formatter(mFormatBuilder, Locale.ENGLISH)

    /**
     * For 125000 ms this gives 125 s, which is 2 min 5 s, so the result is "2:05". Hours are
     * dropped by the modulo, so 3725000 ms also gives "2:05".
     */
    private fun stringForTime(timeMs: Long): String {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        mFormatBuilder.setLength(0)
        return mFormatter.format(
                "%01d:%02d", minutes, seconds
        ).toString()
    }

    fun initView(rootView: View) {
        // If the root is not a TextView, no observers are registered at all.
        if (rootView !is TextView) {
            return
        }
        cameraViewModel.recordTotalTime.observe(owner, Observer<Long?> { duration ->
            if (duration != null && rootView.visibility == View.VISIBLE) {
                // A missing model or duration counts as 0, and the text is then left unchanged.
                val maxDuration = recordUIViewModel.recordModelLiveData.value?.duration ?: 0L
                if (maxDuration > 0L) {
                    rootView.text =
                            stringForTime(duration) + SPACE + "/" + SPACE + stringForTime(maxDuration)
                }
            }
        })

        cameraViewModel.recordAction.observe(owner, Observer<RecordAction?> { action ->
            when (action) {
                RecordAction.START_RECORD, RecordAction.STOP_RECORD -> {
                    // On start and stop, the total is read directly so the text is correct right
                    // away.
                    val currentPosition = cameraViewModel.getCurrentTotalTime()
                    val maxDuration = recordUIViewModel.recordModelLiveData.value?.duration ?: 0L
                    if (maxDuration > 0L) {
                        rootView.text =
                                stringForTime(currentPosition) + SPACE + "/" + SPACE + stringForTime(maxDuration)
                    }
                }
                RecordAction.DELETE_VIDEO -> {
                    // The text is cleared only when the last clip is deleted. After other
                    // deletions it keeps its previous value.
                    if (cameraViewModel.isRecordListEmpty()) {
                        rootView.text = ""
                    }
                }
                else -> {}
            }
        })
    }

    companion object {

        /**
         * Gives text such as "0:07 / 0:15".
         */
        private const val SPACE = " "
    }
}
