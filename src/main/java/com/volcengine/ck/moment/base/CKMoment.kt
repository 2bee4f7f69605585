package com.volcengine.ck.moment.base

/**
 * One moment (a story theme such as "光影时光"): its name shown as the title, the config that decides which
 * recognized media and templates belong to it, an optional cover, and whether it is a place (POI) moment, which
 * the scanner skips.
 */
data class CKMoment(
    val id: String,
    val name: String,
    val config: CKMomentConfig,
    val cover: String = "",
    val isPOI: Boolean = false,
) {
    val title: String get() = name
}
