package com.volcengine.ck.highlight.data

import com.volcengine.ck.moment.base.EOMomentTemplate

/**
 * 一个模板 会匹配多个几个media
 */
data class EOTemplateMatchedInfo(
    val template: EOMomentTemplate,
    val mediaList: List<EOTemplateMatchedItem>
)
