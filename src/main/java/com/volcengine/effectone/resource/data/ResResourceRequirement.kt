package com.volcengine.effectone.resource.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 资源二次依赖
 */
@Keep
data class ResResourceRequirement(
    /**
     * 模型下载id
     */
    @SerializedName("resourceId")
    var resourceId: String = "",
    /**
     * 模型的签名
     */
    @SerializedName("md5")
    var md5: String = "",
    /**
     * 模型的类型，默认为model
     */
    @SerializedName("type")
    var type: String = "model",
    /**
     * 模型路径
     */
    @SerializedName("relativePath")
    var relativePath: String = "",
)
