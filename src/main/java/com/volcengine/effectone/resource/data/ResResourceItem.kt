package com.volcengine.effectone.resource.data

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * 资源表
 */
@Keep
data class ResResourceItem(
    /**
     * 资源Key
     */
    @SerializedName("arKey")
    var arKey: String? = null,

    /**
     * 唯一ID
     */
    @SerializedName("uniqueId")
    var uniqueId: String = "",

    /**
     * 多语言的标题
     * key为标题的语言，value为标题的翻译
     * 例如：{“zh-cn”:"小狗"，“en-us”:"Dog"}
     */
    @SerializedName("titleDict")
    var titleDict: Map<String, String>? = null,

    /**
     * TIPS
     */
    @SerializedName("tips")
    var tips: String? = null,

    /**
     * 资源ID
     */
    @SerializedName("resourceId")
    var resourceId: String? = null,

    /**
     * 多语言的二级标题
     * key为标题的语言，value为标题的翻译
     * 例如：{“zh-cn”:"小狗"，“en-us”:"Dog"}
     */
    @SerializedName("subTitleDict")
    var subTitleDict: Map<String, String>? = null,

    /**
     * 用于展示的预览icon
     */
    @SerializedName("icon")
    var icon: String? = null,

    /**
     * 用于展示的内置预览icon
     */
    @SerializedName("builtInIcon")
    var builtInIcon: String? = null,

    /**
     * 用于展示的预览视频
     */
    @SerializedName("video")
    var video: String? = null,

    /**
     * 用于展示的内置预览视频
     */
    @SerializedName("builtInVideo")
    var builtInVideo: String? = null,

    /**
     * 下载包的md5签名
     */
    @SerializedName("md5")
    var md5: String? = null,

    /**
     * 下载到本地的相对路径
     */
    @SerializedName("relativePath")
    var relativePath: String? = null,

    /**
     * 多语言的TIPS
     * key为TIPS的语言，value为TIPS的翻译
     */
    @SerializedName("tipsDict")
    var tipsDict: Map<String, String>? = null,

    /**
     * 资源是否上线
     */
    @SerializedName("online")
    var online: Int = -1,

    /**
     * 资源是否默认选中
     */
    @SerializedName("defaultOn")
    var defaultOn: Int = -1,

    /**
     * 子资源列表
     */
    @SerializedName("subItems")
    var subItems: List<ResResourceItem>? = null,

    /**
     * 额外参数
     * key为功能类型的参数key，value为对应的参数
     */
    @SerializedName("param")
    var params: Map<String, Any>? = null,

    /**
     * 额外参数
     */
    @SerializedName("extra")
    var extra: Map<String, JsonElement?>? = null,

    /**
     * 额外的依赖模型信息
     */
    @SerializedName("requirements")
    var requirements: List<ResResourceRequirement>? = null
)
