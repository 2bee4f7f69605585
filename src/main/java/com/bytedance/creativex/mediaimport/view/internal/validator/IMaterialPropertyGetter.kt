/*
 * Defines one set of getters for a material's path, URI, MIME type, video flag, source type, size
 * in pixels, duration and byte size. Validators can then work on any DATA type without knowing its
 * model. The companion object, Default, is the IMaterialItem implementation, and it can be reached
 * simply as IMaterialPropertyGetter. ExistsPreValidator.Default uses it this way through class
 * delegation.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import android.net.Uri
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.api.formatDuration
import com.bytedance.creativex.mediaimport.repository.api.isVideo

/**
 * 通过一个标准接口去访问数据的内部属性。例如，获取素材的 Path, 或 Width, Height 等。
 *
 *
 */
interface IMaterialPropertyGetter<DATA> {
    /**
     * 获取素材的 Path 路径
     */
    fun getPath(data: DATA): String

    /**
     * 获取素材的 Uri 对象
     */
    fun getUri(data: DATA): Uri

    /**
     * 获取素材格式，一般为 MimeType
     */
    fun getMimeType(data: DATA): String?

    /**
     * 是否是视频，返回真或假
     */
    fun isVideo(data: DATA): Boolean

    /**
     * 获取素材类型，请见 [MaterialSourceType]。
     */
    fun getSourceType(data: DATA): MaterialSourceType

    /**
     * 获取素材宽度
     */
    fun getWidth(data: DATA): Int

    /**
     * 获取素材高度
     */
    fun getHeight(data: DATA): Int

    /**
     * 获取素材时长
     */
    fun getDuration(data: DATA): Long

    /**
     * 获取格式化后的素材时长字符串
     */
    fun getFormattedDuration(data: DATA): String

    /**
     * 获取素材的容量/体积
     */
    fun getSize(data: DATA): Long

    /**
     * 一个普通的、使用 [IMaterialItem] 作为素材模型的属性获取器实现。
     */
    companion object Default : IMaterialPropertyGetter<IMaterialItem> {

        /**
         * Every getter in Default returns the matching IMaterialItem property as it is, with no
         * caching and no check.
         */
        override fun getPath(data: IMaterialItem): String {
            return data.path
        }

        override fun getUri(data: IMaterialItem): Uri {
            return data.uri
        }

        /**
         * The MIME type comes from the item's format field and may be null.
         */
        override fun getMimeType(data: IMaterialItem): String? {
            return data.format
        }

        override fun isVideo(data: IMaterialItem): Boolean {
            return data.isVideo
        }

        override fun getSourceType(data: IMaterialItem): MaterialSourceType {
            return data.sourceType
        }

        override fun getWidth(data: IMaterialItem): Int {
            return data.width
        }

        override fun getHeight(data: IMaterialItem): Int {
            return data.height
        }

        override fun getDuration(data: IMaterialItem): Long {
            return data.duration
        }

        /**
         * Formatting is left to the formatDuration extension, so the output follows that
         * function's rules rather than any rule set here.
         */
        override fun getFormattedDuration(data: IMaterialItem): String {
            return data.formatDuration()
        }

        override fun getSize(data: IMaterialItem): Long {
            return data.size
        }

    }
}
