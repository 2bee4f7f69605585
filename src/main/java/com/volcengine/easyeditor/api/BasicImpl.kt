/*
 * Holds the editor, media session and manager that each API implementation works on, and validates
 * audio items before use. init must run before any member reads these properties.
 * checkAudioValidity checks file existence, positive duration, clip range and then volume; the
 * first failure logs, reports its code to the listener and returns false.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.EditorManager
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import java.io.File

/**
 * Basic API common implementation.
 *
 * 基础功能的通用实现。
 */
abstract class BasicImpl: IBasicApi {
    /**
     * Falls back to an empty suffix when the class has no simple name, such as an anonymous
     * subclass.
     */
    val TAG = "EditorManager-${this::class.simpleName ?: ""}"//LOG 标记
    /**
     * Reading this, nleEditor or editorManager before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nleMediaSession: NLEMediaSessionPublic//会话
    lateinit var nleEditor: NLEEditor//编辑器
    lateinit var editorManager: EditorManager

    override fun init(
        nleEditor: NLEEditor, nleMediaSession: NLEMediaSessionPublic, editorManager: EditorManager
    ) {
        this.nleEditor = nleEditor
        this.nleMediaSession = nleMediaSession
        this.editorManager = editorManager
    }

    /**
     * Default does nothing; subclasses override it to react.
     */
    override fun onMainTrackDurationChanged(commitLevel: CommitLevel) {}

    /**
     * 检查音频素材合法性。
     *
     * @param audioItem 音频项。
     * @param errorListener 错误监听器。
     */
    fun checkAudioValidity(audioItem: AudioItem, errorListener: IErrorListener?): Boolean {
        // 检查文件是否存在
        if (!File(audioItem.path).exists()) {
            LogKit.e(TAG, "File(${audioItem.path}) is not exist!", null)
            errorListener?.onError(AudioError.FILE_NOT_EXIST.code, AudioError.FILE_NOT_EXIST.msg)
            return false
        }

        // 检查时长是否合法（大于0）
        if (audioItem.duration <= 0) {
            LogKit.e(TAG, "File(${audioItem.path}) Invalid duration.", null)
            errorListener?.onError(AudioError.INVALID_DURATION.code, AudioError.INVALID_DURATION.msg)
            return false
        }

        // 检查时长裁切范围是否合法
        val start = if (audioItem.timeClipStart < 0) {
            0L
        } else {
            audioItem.timeClipStart
        }
        val end = if (audioItem.timeClipEnd < 0) {
            audioItem.duration
        } else {
            audioItem.timeClipEnd
        }
        if (start > audioItem.duration || end > audioItem.duration || start >= end) {
            LogKit.e(TAG, "File(${audioItem.path}) The given time crop range is invalid.", null)
            errorListener?.onError(AudioError.INVALID_TIME_RANGE.code, AudioError.INVALID_TIME_RANGE.msg)
            return false
        }

        // 检查音量是否合法（0.0到1.0）
        if (audioItem.volume !in 0.0f..1.0f) {
            LogKit.e(TAG, "Volume must be in the range from 0.0 to 1.0.", null)
            errorListener?.onError(AudioError.INVALID_VOLUME_RANGE.code, AudioError.INVALID_VOLUME_RANGE.msg)
            return false
        }

        return true
    }
}
