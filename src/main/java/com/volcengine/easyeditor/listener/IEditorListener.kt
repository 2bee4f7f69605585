package com.volcengine.easyeditor.listener

import com.bytedance.ies.nle.editor_jni.NLEModel

/**
 * 编辑器数据变化的监听接口。
 */
interface IEditorListener {

    /**
     * 当nleModel中数据发生改变后会回调此通知。
     * @param nleModel 当前编辑器所编辑的数据模型
     */
    fun onDataChanged(nleModel: NLEModel)

}
