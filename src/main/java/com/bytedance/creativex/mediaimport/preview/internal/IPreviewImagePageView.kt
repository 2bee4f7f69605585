package com.bytedance.creativex.mediaimport.preview.internal

/**
 * A preview page that shows an image.
 */
interface IPreviewImagePageView<DATA> : IPreviewPageView<DATA>
