/*
 * Receives the result of preparing a template source. It gets progress as a float and optional
 * canvas size and aspect-ratio reports, then a pre-success or success call with the media and text
 * item lists, or an error code and message. onGetTemplateSize and onGetTemplateCanvasConfig have
 * empty default bodies, so implementers may skip them. Both item lists may be null and must be
 * checked.
 */
package com.ss.android.ugc.cut_ui.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

/**
 * 模板数据源准备状态回调
 */
interface ITemplateSourceListener : IInterface {

    /**
     * 准备进度回调
     */
    fun onProgress(progress: Float)

    /**
     * 返回画布的size
     * @param width 画布宽
     * @param height 画布高
     */
    fun onGetTemplateSize(width: Int, height: Int) {}

    /**
     * 返回画布的比例
     * @param aspectRatio 宽高比
     * @param width 画布宽
     * @param height 画布高
     */
    fun onGetTemplateCanvasConfig(aspectRatio: String, width: Int, height: Int) {}

    /**
     * 预准备成功回调
     */
    fun onPreSuccess(
        mediaItemList: ArrayList<MediaItem>?,
        textItemList: ArrayList<TextItem>?
    )

    /**
     * 准备完成回调
     */
    fun onSuccess(
        mediaItemList: ArrayList<MediaItem>?,
        textItemList: ArrayList<TextItem>?
    )

    /**
     * 准备失败回调
     */
    fun onError(code: Int, message: String?)

    abstract class Stub : Binder(),
        ITemplateSourceListener {
        companion object {
            fun asInterface(binder: IBinder?): ITemplateSourceListener? {
                return binder as? ITemplateSourceListener
            }
        }

        override fun asBinder(): IBinder {
            return this
        }
    }
}
