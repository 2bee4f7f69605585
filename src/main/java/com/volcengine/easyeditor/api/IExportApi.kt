/*
 * Declares the export operations. compile writes the output to outputPath using the given encode
 * settings and reports progress through the listener, and cancelCompile stops it. The size and
 * bitrate helpers are keyed either by a RESOLUTION constant or by an explicit width and height.
 * Call fillTextStickerRealPath before exporting.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.INLEListenerCompile
import com.bytedance.ies.nle.editor_jni.NLEVideoEncodeSettings
import com.bytedance.ies.nle.editor_jni.PairIntInt
import com.volcengine.easyeditor.utils.CommitLevel

interface IExportApi {
    /**
     * 导出
     */
    fun compile(outputPath: String, settings: NLEVideoEncodeSettings, listener: INLEListenerCompile)

    /**
     * 取消导出
     */
    fun cancelCompile()

    /**
     * 获取推荐码率
     */
    fun getRecommendedBitrateByResolution(resolution: RESOLUTION): Int

    /**
     * 获取推荐码率
     */
    fun getRecommendedBitrateBySize(width: Int, height: Int): Int

    /**
     * 获取指定分辨率下的长宽
     */
    fun getOutputSizeByResolution(resolution: RESOLUTION): PairIntInt

    /**
     * 填充文字贴纸实际占据路径，导出之前调用
     * @param commitLevel
     */
    fun fillTextStickerRealPath(commitLevel: CommitLevel)


    /**
     * Each constant carries its minSideLength value, from 540 for RESOLUTION_540P up to 2160 for
     * RESOLUTION_4K.
     */
    enum class RESOLUTION(val minSideLength: Int) {
        /**
         * 540P
         */
        RESOLUTION_540P(540),

        /**
         * 720P
         */
        RESOLUTION_720P(720),

        /**
         * 1080P
         */
        RESOLUTION_1080P(1080),

        /**
         * 4K
         */
        RESOLUTION_4K(2160)
    }

}
