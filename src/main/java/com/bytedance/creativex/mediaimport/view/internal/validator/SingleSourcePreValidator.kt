/*
 * Keeps images and videos from being mixed in one selection. An incoming video passes only while
 * no image is selected, and any other item passes only while no video is selected. isVideo comes
 * from the mixed-in IMaterialPropertyGetter, and Default binds it to IMaterialItem.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator

/**
 *
 * 图片和视频不可以同时选中
 */
abstract class SingleSourcePreValidator<DATA>(
    private val onMultiSourceSelected: () -> Unit
) : IPreSelectValidator<DATA>,
    IMaterialPropertyGetter<DATA> {

    override suspend fun preCheck(
        incoming: DATA,
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>,
        visible: Boolean
    ): Boolean {
        // A non-video incoming item is checked against selectedVideo, so it is treated as an
        // image.
        val isMultiSourceValid = if (isVideo(incoming)) {
            selectedImage.isEmpty()
        } else {
            selectedVideo.isEmpty()
        }

        // visible only gates the callback, and the returned boolean ignores it.
        if (!isMultiSourceValid && visible) {
            onMultiSourceSelected()
        }

        return isMultiSourceValid
    }

    class Default(onMultiSourceSelected: () -> Unit) :
        SingleSourcePreValidator<IMaterialItem>(onMultiSourceSelected),
        IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default
}
