package com.talnenor.ui.cut.preview.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

/**
 * 播放器 相关的状态数据
 */
class PreviewPlayerViewModel(activity: FragmentActivity) : BaseViewModel(activity) {

    companion object {
        /**
         * Fetches the instance through StringUtils.getViewModel with the shared factory. The
         * unchecked cast throws ClassCastException if another type comes back. Prepared and
         * playing start false, progress and error start at 0, and the Unit fields start unset and
         * act only as signals.
         */
        fun get(activity: FragmentActivity): PreviewPlayerViewModel {
            return EffectOneViewModelFactory.getViewModel(activity,
                PreviewPlayerViewModel::class.java
            ) as PreviewPlayerViewModel
        }
    }

    // 播放器：准备完成
    val playerPrepared = MutableLiveData<Boolean>().apply { value = false }

    // 播放器：播放/暂停
    val playerPlaying = MutableLiveData<Boolean>().apply { value = false }

    // 播放器：第1帧到达
    val playerFirstFrameArrived = MutableLiveData<Unit>()

    // 播放器：播放进度
    val playerProgress = MutableLiveData<Long>().apply { value = 0L }

    // 播放器：eof
    val playerEof = MutableLiveData<Unit>()

    // 播放器：播放的mediaItem 发生改变，相关消息已更新完成
    val playerMediaItemUpdated = MutableLiveData<MediaItem>()

    // 播放器：在播放过程中出现错误
    val playerErred = MutableLiveData<Int>().apply { value = 0 }

    // 播放器：阻塞的时间戳
    var playerBlockTime = -1
}
