package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.ModelNameInfoVector
import com.bytedance.ilasdk.jni.ModelVector
import com.bytedance.ilasdk.jni.StringVector

/**
 * Both download callbacks default to null, so implementations must check them before invoking and
 * callers may omit either.
 */
interface IAlgorithmModelManagerDepend {

    /**
     * ALG ModelNameInfoVector数组中传入的是各个模型的模型名称和模型key内容
     * @param modelPath model缓存位置
     * @param model_names ModelNameInfoVector数组，其中的每个结构内有具体的模型名称和key字段
     * @param onCompleteCallback 下载成功
     * @param onFailedCallback 下载失败
     */
    fun downloadModels(
        modelPath: String,
        model_names: ModelNameInfoVector,
        onCompleteCallback: (() -> Unit)? = null,
        onFailedCallback: (() -> Unit)? = null
    )

    /**
     * 验证模型
     */
    fun modelVerify(): Int

    /**
     * 获取模型配置信息
     * @return ModelVector
     */
    fun modelInfos(): ModelVector

    /**
     * 通过对比新旧模型来判断哪些模型需要更新
     * @param oldModels ModelVector旧的模型信息
     * @param newModels ModelVector新的模型信息
     * @return 返回ModelVector中字段与传入的模型信息不同的模型名称
     */
    fun judgeUpdateAlgorithm(oldModels: ModelVector, newModels: ModelVector): StringVector
}
