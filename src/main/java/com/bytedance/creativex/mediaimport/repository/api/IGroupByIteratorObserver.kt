package com.bytedance.creativex.mediaimport.repository.api

interface IGroupByIteratorObserver {
    /**
     * Called before (isStart) and after a page of materials is put into groups.
     */
    fun observeGroupMaterialList(listSize: Int, isStart: Boolean)
}
