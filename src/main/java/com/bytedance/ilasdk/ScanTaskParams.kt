/*
 * Builder-style scan configuration that extends ScanTaskConfig and writes each setting directly
 * into the inherited field. Model types build up in a Kotlin set, and that set is copied into the
 * config again as a ShortSet on every addModelTypes call.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.ExtraFrameDelegate
import com.bytedance.ilasdk.jni.ModelType
import com.bytedance.ilasdk.jni.ScanPriority
import com.bytedance.ilasdk.jni.ScanScene
import com.bytedance.ilasdk.jni.ScanTaskConfig
import com.bytedance.ilasdk.jni.ShortSet

/**
 * 分析参数
 */
class ScanTaskParams(scanScene: ScanScene) : ScanTaskConfig(scanScene) {
    /**
     * 扫描模型类型
     */
    private val types = mutableSetOf<ModelType>()

    /**
     * 添加扫描模型类型
     */
    fun addModelTypes(vararg modelType: ModelType) {
        // The set drops duplicates, so adding A and then A and B keeps two types.
        modelType.forEach {
            types.add(it)
        }
        // The whole set is rebuilt from each enum's swigValue narrowed to Short, so model_type_
        // always reflects every type added so far.
        val list = mutableListOf<Short>()
        types.forEach {
            list.add(it.swigValue().toShort())
        }
        this.model_type_ = ShortSet(list)
    }

    fun setExtraFrameDelegate(value: ExtraFrameDelegate) {
        this.extra_frame_ = value
    }

    fun setInfluencedByStrategy(influencedByStrategy: Boolean) {
        this.strategy_ = influencedByStrategy
    }

    /**
     * 优先级
     */
    fun setPriority(scanPriority: ScanPriority) {
        this.priority_ = scanPriority
    }

    /**
     * 是否保存到数据库
     */
    fun setSaveDb(saveDb: Boolean) {
        this.save_db_ = saveDb
    }

    /**
     * 是否同步资源
     */
    fun setSyncAsset(syncAsset: Boolean) {
        this.sync_asset_ = syncAsset
    }
}
