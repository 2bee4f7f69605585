package com.volcengine.easyeditor.api

import com.volcengine.easyeditor.utils.CommitLevel

/**
 * 人脸特效
 */
interface IFaceEffectApi {
    // 获得当前的人脸特效
    fun getCurrentFaceEffect(): FaceEffectItem?

    //设置人脸特效
    fun setFaceEffect(effectItem: FaceEffectItem, commitLevel: CommitLevel = CommitLevel.DONE)

    // 删除人脸特效
    fun deleteFaceEffect(commitLevel: CommitLevel = CommitLevel.DONE)

}
