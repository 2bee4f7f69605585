/*
 * Runs recognition synchronously on single raw frames through one `Scan` object. `initAlgorithms`
 * chooses the models on that scan. `recognizeFrameData` wraps a pixel buffer as an image asset,
 * runs the algorithms, converts the first result into an `EOHLResult` and logs how long this took.
 */
package com.volcengine.ck.highlight.ila

import com.bytedance.ilasdk.ILASDK
import com.bytedance.ilasdk.jni.AEPixelFormat
import com.bytedance.ilasdk.jni.AERotateMode
import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.AssetMediaType
import com.bytedance.ilasdk.jni.DecodeImageBuffer
import com.bytedance.ilasdk.jni.DecodeImageBufferVector
import com.bytedance.ilasdk.jni.ModelType
import com.bytedance.ilasdk.jni.ModelTypeSet
import com.bytedance.ilasdk.jni.Scan
import com.bytedance.ilasdk.jni.ScanResultVector
import com.volcengine.ck.highlight.data.EOHLResult
import com.volcengine.ck.highlight.ila.utils.NumUtils
import com.volcengine.ck.highlight.ila.utils.toHLCategory
import com.volcengine.ck.logkit.LogKit
import java.util.UUID

class ScanManager {

    /**
     * Created on first use and kept for the life of this manager. Kotlin's default `lazy`
     * synchronizes that first creation.
     */
    private val scan: Scan by lazy {
        ILASDK.scanApi().createScan()
    }

    fun initAlgorithms(modelTypeList: List<ModelType>? = null) {
        val modelTypeSet = ModelTypeSet()
        modelTypeList?.forEach {
            modelTypeSet.add(it)
        }
        // A null or empty list falls back to the same default pair that `HighLightSDKInit` uses
        // for scans.
        if (modelTypeSet.isEmpty()) {
            modelTypeSet.add(ModelType.kNodeHubC3_300)
            modelTypeSet.add(ModelType.kTTAfterEffect)
        }
        scan.initAlgorithms(modelTypeSet)
    }

    fun recognizeFrameData(
        width: Int,
        height: Int,
        ptsMs: Long,
        result: ByteArray,
        format: AEPixelFormat = AEPixelFormat.RGBA8UNORM
    ): EOHLResult {
        val start = System.currentTimeMillis()
        val bufferVector = DecodeImageBufferVector()

        val buffer =
            DecodeImageBuffer().apply {
                setWidth_(width)
                setHeight_(height)
                setFormat_(format)
                setFrame_(ptsMs)
                setData(result)
            }

        bufferVector.add(buffer)

        val asset =
            Asset().apply {
                // A new random id on every call, so results from separate frames never share an
                // id; it comes back as `EOHLResult.id`.
                setAsset_id_(UUID.randomUUID().toString())
                setWidth_(width)
                setHeight_(height)
                setDuration_ms_(-1L) // 这里是图片，不需要duration信息
                setMedia_type_(AssetMediaType.kAssetTypeImage)
                setLatitude_(0.0)
                setLongitude_(0.0)
                setRotate_mode_(AERotateMode.ROTATE_CW_0)
                setBuffer_(bufferVector)
            }

        // 输出的 Metadata，模型结果均在其中
        val outVector = ScanResultVector()
        // Blocks until the algorithms have written their output into `outVector`. The elapsed time
        // is measured from `start`.
        scan.runAlgorithms(asset, outVector)
        // Only the first result is used. When there is none, the result gets the defaults below:
        // `ptsMs` 0, an empty category list and a score formatted from 0f.
        val result = outVector.firstOrNull()

        val eoResult =
            EOHLResult(
                id = asset.asset_id_ ?: "",
                ptsMs = result?.frame_?.toInt() ?: 0,
                c3 = result?.tags_?.map { it.toHLCategory() } ?: listOf(),
                score = NumUtils.formatFloat(result?.quality_score_ ?: 0f)
            )

        val cost = System.currentTimeMillis() - start

        LogKit.i(TAG, "recognizeFrameData cost time:$cost")

        return eoResult
    }

    companion object {
        private const val TAG = "ScanManager"
    }

}
