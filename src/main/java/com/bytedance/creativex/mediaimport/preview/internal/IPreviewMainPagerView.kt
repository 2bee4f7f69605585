/*
 * Extends the media select pager view with a stream of pager state changes and a hook for alpha
 * updates.
 */
package com.bytedance.creativex.mediaimport.preview.internal

import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView
import io.reactivex.Observable

interface IPreviewMainPagerView<DATA> : IMediaSelectPagerView<DATA> {
    /**
     * 监听pager的状态变化
     */
    fun observePagerStateChange(): Observable<Int>

    fun onAlphaChange(percent: Float)
}
