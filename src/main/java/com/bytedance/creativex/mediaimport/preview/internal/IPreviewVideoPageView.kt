package com.bytedance.creativex.mediaimport.preview.internal

/**
 * A preview page that plays a video.
 */
interface IPreviewVideoPageView<DATA> : IPreviewPageView<DATA>
