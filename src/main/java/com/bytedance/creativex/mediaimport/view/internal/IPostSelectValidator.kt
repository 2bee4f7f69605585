package com.bytedance.creativex.mediaimport.view.internal

/**
 * Checks the selection after it changed: whether it can be confirmed, and whether more videos and
 * images may still be selected.
 */
interface IPostSelectValidator<DATA> {
    suspend fun postCheck(
        selected: List<DATA>,
        selectedImage: List<DATA>,
        selectedVideo: List<DATA>
    ): Result

    data class Result(
        val confirmEnable: Boolean,
        val videoSelectEnable: Boolean = true,
        val imageSelectEnable: Boolean = true
    ) {
        companion object {
            @JvmField
            val ENABLE = Result(confirmEnable = true, videoSelectEnable = true, imageSelectEnable = true)

            /**
             * Nothing more may be selected; confirmEnable tells whether the selection can be
             * confirmed.
             */
            @JvmStatic
            fun ofNonSelectable(confirmEnable: Boolean) = Result(confirmEnable, videoSelectEnable = false, imageSelectEnable = false)
        }
    }
}
