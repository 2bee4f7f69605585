package com.bytedance.creativex.mediaimport.repository.api

/**
 * 主要是对观察着的一些默认实现
 */
abstract class MaterialObserver : IMaterialObserver {

    /**
     * 观察游标的查询
     */
    override fun observeCursorQuery(
        isStart: Boolean,
        mediaType: MediaType,
        range: MaterialRange,
        cursorCount: Int
    ) {

    }

    /**
     * 观察并解析媒体数据到素材列表实体的任务
     */
    override fun observeParseMediaList(
        isStart: Boolean,
        mediaType: MediaType,
        startPosition: Int,
        requestCount: Int,
        actualCount: Int,
        filterTimeCost: Long
    ) {

    }

    /**
     * 观察是否查询到了脏数据
     */
    override fun observeParseStaleDataException() {

    }

    /**
     * 观察多类型查询情况
     */
    override fun observeCombineFetch(isStart: Boolean) {

    }

    /**
     * 观察展示列表的结果集
     */
    override fun observeGroupMaterialList(listSize: Int, isStart: Boolean) {

    }
}
