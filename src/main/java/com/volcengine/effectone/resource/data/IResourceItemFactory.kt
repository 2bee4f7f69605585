package com.volcengine.effectone.resource.data

/**
 * Implementations build one EOResourceItem from a ResResourceItem, scoped to the given panel key.
 */
interface IResourceItemFactory {

    /**
     * 创建资源
     *
     * @param resResourceItem 资源数据
     * @param panelKey        面板 key
     * @return 创建好的资源
     */
    fun createResourceItem(resResourceItem: ResResourceItem, panelKey: String): EOResourceItem
}
