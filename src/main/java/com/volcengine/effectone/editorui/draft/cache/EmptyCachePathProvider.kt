/*
 * Provider that returns no cache directories; EditorCacheClearManager falls back to it when none
 * is injected.
 */
package com.volcengine.effectone.editorui.draft.cache

class EmptyCachePathProvider : ICachePathProvider {
    override fun provideCachePathList(): List<String> = emptyList()
}
