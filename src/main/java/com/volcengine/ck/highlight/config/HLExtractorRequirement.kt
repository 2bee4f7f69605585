package com.volcengine.ck.highlight.config

/**
 * definition of clip requirement
 */
data class HLExtractorRequirement(
    val requireTime: Int,
    val requireCategoryList: List<String> = listOf()
)
