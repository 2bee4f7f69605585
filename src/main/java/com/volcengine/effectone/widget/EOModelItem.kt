package com.volcengine.effectone.widget

//选中item需要标注，因此做了一个封装
data class EOModelItem(
        val item: IEOModelItem,
        var selected: Boolean,
        var itemStyle: EOModelItemStyle
)
