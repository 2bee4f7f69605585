package com.volcengine.easyeditor.api

import android.graphics.Bitmap
import com.bytedance.ies.nle.editor_jni.INLEListenerEncoder
import com.bytedance.ies.nle.editor_jni.INLEListenerGetImage
import com.bytedance.ies.nle.editor_jni.NLE_GET_FRAME_FLAGS
import com.bytedance.ies.nle.editor_jni.VecLongLong

/**
 * 用于编辑中预览画面
 */
interface IMediaRuntimeApi {

    /**
     * 获取当前显示的图片
     * @return 当前显示的图片
     */
    val currDisplayImage: Bitmap?

    /**
     * set display state in preview
     *
     * @param scaleW  scale W of display
     * @param scaleH   scale H of display
     * @param degree  rotate degree of display
     * @param transX  translate x of display
     * @param transY  translate y of display
     */
    fun setDisplayState(scaleW: Float, scaleH: Float, degree: Float, transX: Int, transY: Int)

    /**
     * Set Display POS
     * @param x  preview window x
     * @param y  preview window y
     * @param width  preview window width
     * @param height  preview window height
     */

    fun setDisplayPos(x: Int, y: Int, width: Int, height: Int)

    /**
     * 获取视频帧纹理
     * @param timeStamp 时间戳列表
     * @param width 纹理宽度
     * @param height 纹理高度
     * @param flag NLE_GET_FRAME_FLAGS
     * @param listener Bitmap回调，获得图片
     *
     */
    fun getVideoFrames(
        timeStamp: VecLongLong?,
        width: Int,
        height: Int,
        flag: NLE_GET_FRAME_FLAGS?,
        listener: INLEListenerGetImage?
    )

    /**
     * 设置背景色
     * @param color 背景色
     */
    fun setBackgroundColor(color: Int)

    /**
     * 设置编码监听器
     * @param encoderLisenter 编码监听器
     */
    fun setEncoderListener(encoderLisenter: INLEListenerEncoder)
}
