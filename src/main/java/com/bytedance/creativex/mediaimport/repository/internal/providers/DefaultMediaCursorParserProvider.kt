/*
 * Builds cursor parsers that turn query cursor rows into material items, picking an image or video
 * parser from the query's media type. Both parsers get the same size-skipping flag, URI-building
 * flag and parse filter. The optional observer and date block are attached only when they are
 * supplied. Every provideParser call creates a new parser, so callers that want reuse must keep
 * the result.
 */
package com.bytedance.creativex.mediaimport.repository.internal.providers

import com.bytedance.creativex.mediaimport.repository.api.ICursorParseFilter
import com.bytedance.creativex.mediaimport.repository.api.ICursorParser
import com.bytedance.creativex.mediaimport.repository.api.ICursorParserProvider
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialObserver
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.repository.api.QueryParam
import com.bytedance.creativex.mediaimport.repository.internal.cursor.AbstractMediaCursorParser
import com.bytedance.creativex.mediaimport.repository.internal.cursor.DefaultImageCursorParser
import com.bytedance.creativex.mediaimport.repository.internal.cursor.DefaultVideoCursorParser

open class DefaultMediaCursorParserProvider(
    private val skipOnNonPositiveSize: Boolean,
    private val buildMediaUriDuringQuery: Boolean,
    private val cursorParseFilter: ICursorParseFilter<IMaterialItem>,
    private val observer: IMaterialObserver? = null,
    private val cursorParserGetDateBlock: ((Long, Long) -> Long)? = null
) :
    ICursorParserProvider<IMaterialItem> {

    private val parserMap = mutableMapOf<MediaType, ICursorParser<IMaterialItem>>()

    // 提供视频解析类
    open fun provideVideoCursorParser(): ICursorParser<IMaterialItem> {
        // Subclasses overriding this method bypass the observer and date-block wiring below unless
        // they repeat it.
        val defaultVideoCursorParser: AbstractMediaCursorParser<IMaterialItem> = DefaultVideoCursorParser(
            skipOnNonPositiveSize,
            buildMediaUriDuringQuery,
            cursorParseFilter
        )
        // Each setter runs only for a non-null value; otherwise the parser is left without it.
        observer?.let { defaultVideoCursorParser.setCursorParseObserver(it) }
        cursorParserGetDateBlock?.let { defaultVideoCursorParser.setGetDateBlock(it) }
        return defaultVideoCursorParser
    }

    // 提供图片解析类
    open fun provideImageCursorParser(): ICursorParser<IMaterialItem> {
        // The same flags and filter as the video parser, so image and video parsing follow one
        // skip and filter rule.
        val defaultImageCursorParser: AbstractMediaCursorParser<IMaterialItem> = DefaultImageCursorParser(
            skipOnNonPositiveSize,
            buildMediaUriDuringQuery,
            cursorParseFilter
        )
        // Wired exactly like the video parser, so observer and date-block changes must be made in
        // both methods.
        observer?.let { defaultImageCursorParser.setCursorParseObserver(it) }
        cursorParserGetDateBlock?.let { defaultImageCursorParser.setGetDateBlock(it) }
        return defaultImageCursorParser
    }

    override fun provideParser(queryParam: QueryParam): ICursorParser<IMaterialItem> {
        // This when has no else branch, so a new MediaType value needs a branch here, and only the
        // image and video factories are ever reached.
        val parser = when (queryParam.mediaType) {
            MediaType.IMAGE -> provideImageCursorParser()
            MediaType.VIDEO -> provideVideoCursorParser()
        }
        return parser
    }
}
