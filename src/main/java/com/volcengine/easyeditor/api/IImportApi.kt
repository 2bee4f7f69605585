package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel

/**
 * 导入素材
 */
interface IImportApi {
    /**
     * 判断是否是支持的素材类型
     * @param mediaPath 素材本地路径
     *
     */
    fun isSupported(mediaPath: String): Boolean

    /**
     * 上一次成功导入的素材的本地路径列表
     *
     */
    val currentAddedMediasPath: List<String>?

    /**
     * 上一次成功导入的素材数量
     *
     */
    val currentAddedMediasCount: Int

    /**
     * 导入素材
     *
     */
    fun importMedias(
        medias: List<MediaItem>,
        ratio: CanvasAspectRatio? = null,
        position: Long? = null,
        errorListener: IErrorListener? = null,
        commitLevel: CommitLevel = CommitLevel.DONE
    ): List<NLETrackSlot?>?
}
