/*
 * Rejects a material before it is selected when its file cannot be found on disk. The URI and path
 * come from the IMaterialPropertyGetter half of the class. The lookup runs on the IO dispatcher.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.util.isMediaExists
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查素材是否在文件系统上真实存在。将会通过 { @link IMaterialPropertyGetter } 所暴露的 getPath 和 getUri 方法来检查文件的存在，
 * 因此你需要确保这两个方法的返回值是正确地。
 */
abstract class ExistsPreValidator<DATA>(
    private val onFileNotExist: () -> Unit
) : IPreSelectValidator<DATA>, IMaterialPropertyGetter<DATA> {
    override suspend fun preCheck(
        incoming: DATA,
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>,
        visible: Boolean
    ): Boolean {
        val uri = getUri(incoming)
        val path = getPath(incoming)

        // Despite its name, isExist is true when the media is missing, because the lookup result
        // is negated.
        val isExist = withContext(Dispatchers.IO) {
            !isMediaExists(path = path, uri = uri)
        }

        return if (isExist) {
            // The callback fires only when visible is true. A missing file still returns false,
            // and so is rejected, when nothing is shown.
            if (visible) {
                onFileNotExist()
            }
            false
        } else {
            true
        }
    }

    /**
     * Gets every property getter by delegating to the companion object that reads IMaterialItem
     * fields.
     */
    class Default(onFileNotExist: () -> Unit) : ExistsPreValidator<IMaterialItem>(onFileNotExist), IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}
