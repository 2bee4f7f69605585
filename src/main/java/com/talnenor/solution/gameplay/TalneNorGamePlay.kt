/*
 * Runs gameplay processing on the IO dispatcher. Each run clears the cancel flag and returns the
 * input list early if it is set. Otherwise it runs the silky speed task and writes its results
 * back into the same list.
 */
package com.talnenor.solution.gameplay

import com.bytedance.ies.talnenor.util.GamePlayType
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cut_ui.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理玩法任务，把玩法逻辑Task分离
 */
class TalneNorGamePlay {
    private val TAG = "GamePlay_Talnenor"

    @Volatile
    private var isCanceled = false

    private val silkySpeedTask = GamePlaySilkySpeedTask()

    suspend fun runGamePlay(nleModel: NLEModel,
        mediaItems: ArrayList<MediaItem>): ArrayList<MediaItem> = withContext(Dispatchers.IO) {
        isCanceled = false

        LogUtil.d(TAG, "runGamePlay gamePlay3DTask finish")

        if(isCanceled){
            LogUtil.d(TAG, "runGamePlay cancel so return")
            return@withContext mediaItems
        }

        silkySpeedTask.run(nleModel, mediaItems).forEachIndexed { index,  mediaItem ->
            if (mediaItem.gamePlayAlgorithm == GamePlayType.SILKY_SPEED.name) {
                // Pairs results with inputs by index, so the task's output must keep the input
                // order. Only source is replaced, and only for SILKY_SPEED items.
                mediaItems[index] = mediaItems[index].copy(source = mediaItem.source)
            }
        }

        LogUtil.d(TAG, "runGamePlay silkySpeedTask finish")
        return@withContext mediaItems
    }

    fun cancel() {
        isCanceled = true
        // Sets the flag checked by runGamePlay and also stops the task if it is running.
        silkySpeedTask.cancelTask()
    }
}
