package com.talnenor.solution.draft

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.editor_jni.NLEModel

/**
 * 封装草稿
 */
interface ITalneNorDraft {

    /**
     * 请在确认所有参数都更新后, 调用一次该接口
     */
    fun exportDraft(): String

    /**
     * 返回该草稿所依赖的素材路径
     */
    fun getAllResPath(): List<String>

    /**
     * 获取该草稿的 [NLEEditor]
     */
    fun getEditor(): NLEEditor

    /**
     * 获取该草稿特定的key值，no ops是返回空
     */
    fun getExtra(key: String): String?

    /**
     * 获取该草稿的 [NLEModel]
     */
    fun getModel(): NLEModel

    /**
     * 对草稿初始化，与 [initWith] 方法功能类似
     */
    fun initWith(nleEditor: NLEEditor)

    /**
     * 传入草稿 json 内容，生成对应的 NLEEditor ，并给草稿做初始化
     */
    fun initWith(draftJson: String)

    /**
     * 存储key-value序列到模板草稿中
     */
    fun putExtra(key: String, value: String)

    /**
     * 释放资源
     */
    fun release()
}
