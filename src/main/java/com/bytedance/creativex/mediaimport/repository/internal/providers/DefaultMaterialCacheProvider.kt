/*
 * Returns one material cache per media type: image queries get the image cache, and video queries
 * get the video cache. Each cache is created lazily on first use. After that, every later query of
 * the same type shares it, whatever the query's other fields are. Subclasses can supply other
 * cache implementations through the two open factory methods.
 */
package com.bytedance.creativex.mediaimport.repository.internal.providers

import com.bytedance.creativex.mediaimport.repository.api.IMaterialCache
import com.bytedance.creativex.mediaimport.repository.api.IMaterialCacheProvider
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.repository.api.QueryParam
import com.bytedance.creativex.mediaimport.repository.internal.cache.DefaultMaterialItemCache
import kotlin.Pair

/**
 * 提供material图片缓存视频缓存
 */
open class DefaultMaterialCacheProvider :
    IMaterialCacheProvider<Pair<Int, Int>, List<IMediaItem>> {

    /**
     * Built by provideImageCache on the first image query, then kept for the provider's lifetime.
     */
    private val imageCache: IMaterialCache<Pair<Int, Int>, List<IMediaItem>> by lazy {
        provideImageCache()
    }

    private val videoCache: IMaterialCache<Pair<Int, Int>, List<IMediaItem>> by lazy {
        provideVideoCache()
    }

    override fun provideCache(queryParam: QueryParam): IMaterialCache<Pair<Int, Int>, List<IMediaItem>> {
        // This when has no else branch, so adding a MediaType value requires a branch here.
        return when (queryParam.mediaType) {
            MediaType.IMAGE -> imageCache
            MediaType.VIDEO -> videoCache
        }
    }

    // 提供图片缓存
    open fun provideImageCache(): IMaterialCache<Pair<Int, Int>, List<IMediaItem>> = DefaultMaterialItemCache()

    // 提供视频缓存
    open fun provideVideoCache(): IMaterialCache<Pair<Int, Int>, List<IMediaItem>> = DefaultMaterialItemCache()

}
