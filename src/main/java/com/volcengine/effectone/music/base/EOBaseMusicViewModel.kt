/*
 * Holds the music panel's shared state: the added background music and sound effect lists, which
 * callers change directly, and a set of observable events that screens post and observe to open,
 * hide, replace, apply or clear music and sound-effect views. The UI config is looked up once, at
 * construction, from the global config map by its class. Instances come from the shared view-model
 * factory through get().
 */
package com.volcengine.effectone.music.base

import com.volcengine.effectone.music.data.EOBaseMusicItem
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.event.NextLiveData
import com.volcengine.effectone.music.data.EOBaseMusicResultItem
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


class EOBaseMusicViewModel(activity: FragmentActivity) : BasePanelViewModel<EOBaseMusicUIConfig>(activity) {
    companion object {
        /**
         * The cast uses `as`, so a factory result of another type throws instead of returning
         * null.
         */
        fun get(activity: FragmentActivity): EOBaseMusicViewModel {
            return EffectOneViewModelFactory.getViewModel(activity,
                EOBaseMusicViewModel::class.java
            ) as EOBaseMusicViewModel
        }
    }

    /**
     * This is null when the map has no entry for this class or the entry is of another type,
     * because the cast is a safe cast.
     */
    override val uiConfig: EOBaseMusicUIConfig? =
        InnerEffectOneConfigList.configMap[EOBaseMusicUIConfig::class.java] as? EOBaseMusicUIConfig

    /**
     * 添加的背景音乐
     */
    val musicItemList: MutableList<EOBaseMusicResultItem> = mutableListOf()

    /**
     * 添加的音效
     */
    val soundEffectItemList: MutableList<EOBaseMusicResultItem> = mutableListOf()

    /**
     *  点击添加背景音乐
     */
    val musicRecorderSelectEvent = MutableLiveData<EOBaseMusicItem?>() // 新版录音棚
    /**
     * The payload is nullable, so observers must handle a posted null item, as with the recorder
     * event above.
     */
    val musicEditorSelectEvent = MutableLiveData<EOBaseMusicItem?>() // 新版音频编辑

    val musicEditorProSelectEvent = MutableLiveData<EOBaseMusicItem?>() // 新版音频编辑 剪辑版
    /**
     * 新版音频编辑 点击音效按钮
     */
    val soundEffectSelectEvent = MutableLiveData<EOBaseMusicItem>() // 新版音频编辑 剪辑版音效

    /**
     * 清除数据事件
     */
    val musicClearEvent = MutableLiveData<Boolean>()
    /**
     * This is a separate channel from musicClearEvent, so data clearing and UI clearing can be
     * posted on their own.
     */
    val musicUIClearEvent = MutableLiveData<Boolean>()

    /**
     *  事件：更换音效
     */
    val soundEffectReplaceEvent = MutableLiveData<EOBaseMusicItem>()

    /**
     * 使用音乐事件
     */
    val applyMusicEvent = MutableLiveData<Boolean>()

    /**
     * 音量控制
     */
    val volumeControlSelectEvent = MutableLiveData<Boolean>()

    /**
     * 修改背景音频状态
     */
    val updateEditorMusicSelectEvent = NextLiveData<Boolean>()

    /**
     * 显示添加按钮
     */
    val isShowAddMusicEvent = NextLiveData<Boolean>()

    /**
     * 显示添加按钮
     */
    val isShowRecorderAddMusicEvent = NextLiveData<Boolean>()

    /**
     * 显示音乐底部面板
     */
    val showEditorMusicListEvent = NextLiveData<Boolean>()

    /**
     * The list and replace-list events come in pairs, letting observers tell a fresh pick from a
     * replacement.
     */
    val showEditorProMusicListEvent = NextLiveData<Boolean>()
    val showEditorProMusicReplaceListEvent = NextLiveData<Boolean>()

    val showEditorProSoundEffectListEvent = NextLiveData<Boolean>()
    val showEditorProSoundEffectReplaceListEvent = NextLiveData<Boolean>()

    /**
     *  触发显示新版音频剪辑 功能列表
     */
    val showEditorProMusicFunMenuList = NextLiveData<Boolean>()

    /**
     * 触发隐藏新版音频剪辑音乐列表
     */
    val hideEditorProMusicListEvent = NextLiveData<Boolean>()

    /**
     * 隐藏音频配置信息
     */
    val hideEditorMusicBottomConfigEvent = NextLiveData<Boolean>()

    /**
     * 隐藏音效列表
     */
    val hideEditorProSoundEffectListEvent = NextLiveData<Boolean>()
}
