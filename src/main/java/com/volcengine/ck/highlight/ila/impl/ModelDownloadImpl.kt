/*
 * Answers the SDK's model management queries locally: nothing is downloaded, no update is ever
 * requested and verification always reports success. The model list it hands back points each
 * model name at a file inside HighLightSDKInit.modelPath.
 */
package com.volcengine.ck.highlight.ila.impl

import com.bytedance.ilasdk.IAlgorithmModelManagerDepend
import com.bytedance.ilasdk.jni.ILASDKError
import com.bytedance.ilasdk.jni.Model
import com.bytedance.ilasdk.jni.ModelNameInfoVector
import com.bytedance.ilasdk.jni.ModelVector
import com.bytedance.ilasdk.jni.StringVector
import com.volcengine.ck.highlight.ila.HighLightSDKInit

class ModelDownloadImpl : IAlgorithmModelManagerDepend {
    override fun downloadModels(
        modelPath: String,
        model_names: ModelNameInfoVector,
        onCompleteCallback: (() -> Unit)?,
        onFailedCallback: (() -> Unit)?
    ) {
        // Download is treated as already done: the completion callback runs at once when given,
        // and modelPath, the names and the failure callback are ignored.
        if (onCompleteCallback === null) {
            return
        }
        onCompleteCallback()
    }

    override fun judgeUpdateAlgorithm(
        oldModels: ModelVector,
        newModels: ModelVector
    ): StringVector {
        // An empty vector tells the SDK that no algorithm needs updating.
        return StringVector()
    }

    override fun modelInfos(): ModelVector {
        // 模型名称与模型路径下的文件名对应
        val modelList = listOf(
            "nodehub_c3_300_ilasdk" to "algo_ctvh0k4lqblbyyl59puvs_v1_0_model",
            "tt_after_effect" to "algo_gglp1gh7lh11hqg_v6_0_size0_model",
            "tt_face" to "algo_ggl1pqh_v11_2_size0_model",
            "tt_face_extra" to "algo_ggl1pqhlhmg7p_v15_0_size0_model",
        )

        val modelVector = ModelVector()
        for (model in modelList) {
            modelVector.add(Model().apply {
                this.model_name_ = model.first
                // modelPath is joined to the file name by plain concatenation, so it has to end
                // with a separator to name a file inside that directory.
                this.model_file_path_ = "${HighLightSDKInit.modelPath}${model.second}"
            })
        }
        return modelVector
    }

    override fun modelVerify(): Int {
        return ILASDKError.kILASucc.swigValue()
    }
}
