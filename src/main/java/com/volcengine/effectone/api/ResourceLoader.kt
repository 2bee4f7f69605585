package com.volcengine.effectone.api

import com.volcengine.effectone.data.IEOResourceItem

/**
 * 提供素材加载回调
 * 此处主要设置了以下回调功能
 *    ① 物料列表在展现时，提供对应id的全量数据
 *       ***此处的返回值，根据type 和 id决定展现时，设置分类id对应的全量数据***
 *    ② 单纯检查素材是否存在的接口
 *    ③ 进行具体item单次下载的接口
 */
interface ResourceLoader {

    /**
     * 进行具体item单次下载的接口
     */
    fun loadResourceItem(item: IEOResourceItem): IEOResourceItem?

    /**
     * 单纯检查素材是否存在的接口
     */
    fun checkResourceExist(item: IEOResourceItem): Boolean

    /**
     * 获取所有本地素材列表
     */
    fun loadResourceList(id: String, type: String): List<IEOResourceItem>
}
