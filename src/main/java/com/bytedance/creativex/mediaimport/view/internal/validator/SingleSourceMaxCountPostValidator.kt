/*
 * Builds the post-select result from the current lists. The first flag is whether anything is
 * selected. The second holds only with no images and fewer videos than maxVideoCount. The third
 * mirrors the second for images.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.view.internal.IPostSelectValidator

/**
 *
 * 限制两种类型的素材的最大选择个数
 */
class SingleSourceMaxCountPostValidator<DATA>(
    private val maxVideoCount: Int,
    private val maxImageCount: Int
) : IPostSelectValidator<DATA> {

    override suspend fun postCheck(
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>
    ): IPostSelectValidator.Result {
        // With maxVideoCount 3 and two videos selected, the second flag is true and the third is
        // false.
        return IPostSelectValidator.Result(
            selected.isNotEmpty(),
            selectedImage.isEmpty() && selectedVideo.size < maxVideoCount,
            selectedVideo.isEmpty() && selectedImage.size < maxImageCount
        )
    }
}
