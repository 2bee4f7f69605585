package app.bitmap

/**
 * @param path 图片路径
 * @param timestamp 时间戳
 * @param fileLastModifiedTime 文件的最近更新时间
 */
data class CacheKey(
    val path: String,
    val timestamp: Int,
    val fileLastModifiedTime: Long,
)
