package com.volcengine.ck.moment.base

/**
 * One moment (a story theme such as "光影时光"): its name shown as the title, the config that decides which
 * recognized media and templates belong to it, and an optional cover.
 */
data class CKMoment(
    val id: String,
    val name: String,
    val config: CKMomentConfig,
    val cover: String = "",
) {
    val title: String get() = name
}
