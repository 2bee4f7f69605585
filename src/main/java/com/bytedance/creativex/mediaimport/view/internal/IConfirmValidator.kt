package com.bytedance.creativex.mediaimport.view.internal

/**
 * Contravariant in DATA, so a validator for a supertype can check narrower lists; check may
 * suspend.
 */
interface IConfirmValidator<in DATA> {
  /**
   * 检查当前选择结果是否允许被确认
   *
   * @param selected 当前所有选择的列表
   * @param selectedImage 当前所有选择的图片列表
   * @param selectedVideo 当前所有选择的视频列表
   *
   * @return boolean 是否可以通行
   */
  suspend fun check(selected: List<DATA>, selectedImage: List<DATA>, selectedVideo: List<DATA>): Boolean
}
