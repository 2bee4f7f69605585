/*
 * At confirm time, scans the whole selection for the first item whose MIME type is known but not
 * in the supported list. It passes that type to the callback and fails; items with a null or empty
 * type are allowed through.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MimeType
import com.bytedance.creativex.mediaimport.view.internal.IConfirmValidator

abstract class MimeTypeConfirmValidator<DATA : Any>(
    supportList: List<MimeType>,
    private val onMimeTypeNotSupport: (String) -> Unit
) : IConfirmValidator<DATA>, IMaterialPropertyGetter<DATA> {

    init {
        // An empty support list makes construction throw IllegalArgumentException.
        require(supportList.isNotEmpty())
    }

    /**
     * Supported types are matched by each MimeType's name, so getMimeType must return strings in
     * that same form.
     */
    private val supportMimeTypes: List<String> = supportList.map { it.name }

    override suspend fun check(
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>
    ): Boolean {
        val invalid = selected.firstOrNull {
            val mimeType = getMimeType(it)
            !mimeType.isNullOrEmpty() && !supportMimeTypes.contains(mimeType)
        }
        // The type is read again for the found item, and only this first offending type is
        // reported even if later items also fail.
        invalid?.run {
            getMimeType(this)?.let {
                onMimeTypeNotSupport(it)
                return false
            }
        }
        return true
    }

    class Default(
        supportList: List<MimeType>,
        onMimeTypeNotSupport: (String) -> Unit
    ) : MimeTypeConfirmValidator<IMaterialItem>(supportList, onMimeTypeNotSupport),
        IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}
