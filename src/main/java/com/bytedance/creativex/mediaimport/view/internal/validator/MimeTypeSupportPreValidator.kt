/*
 * Checks one incoming item before it is selected and refuses it when its MIME type is non-empty
 * and not among the supported names. The other selection lists are not used.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MimeType
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator

abstract class MimeTypeSupportPreValidator<DATA : Any>(
    supportList: List<MimeType>,
    private val onMimeTypeNotSupport: (String) -> Unit
) : IPreSelectValidator<DATA>, IMaterialPropertyGetter<DATA> {

    init {
        require(supportList.isNotEmpty())
    }

    /**
     * Names are taken once at construction; matching is an exact, case-sensitive string
     * comparison.
     */
    private val supportMimeTypes: List<String> = supportList.map { it.name }

    override suspend fun preCheck(
        incoming: DATA,
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>,
        visible: Boolean
    ): Boolean {
        // Null and empty types are both folded to null, so items of unknown type are accepted
        // rather than rejected.
        val mimeType = getMimeType(incoming)?.takeIf { it.isNotEmpty() }
        return if (mimeType == null || supportMimeTypes.contains(mimeType)) {
            true
        } else {
            // The callback receives the rejected type only when visible is true, while the false
            // result holds regardless.
            if (visible) {
                onMimeTypeNotSupport(mimeType)
            }
            false
        }
    }

    class Default(
        supportList: List<MimeType>,
        onMimeTypeNotSupport: (String) -> Unit
    ) : MimeTypeSupportPreValidator<IMaterialItem>(supportList, onMimeTypeNotSupport),
        IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}
