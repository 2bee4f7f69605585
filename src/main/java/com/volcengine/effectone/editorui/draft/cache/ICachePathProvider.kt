/*
 * Supplies the directory paths whose contents EditorCacheClearManager measures and clears.
 */
package com.volcengine.effectone.editorui.draft.cache

/**
 * 提供缓存目录列表
 */
interface ICachePathProvider {
    fun provideCachePathList(): List<String>
}
