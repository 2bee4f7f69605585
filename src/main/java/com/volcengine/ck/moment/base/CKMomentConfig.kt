package com.volcengine.ck.moment.base

/**
 * What a moment asks of the media (required tags, scores, count, path and time) and the templates it may use.
 */
data class CKMomentConfig(
    val id: String,
    val requirement: CKMomentRequirements,
    val momentTemplates: List<EOMomentTemplate> = emptyList(),
)
