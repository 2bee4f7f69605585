/*
 * Describes one preview page: its content view, its gesture, monitor and missing-file event
 * streams, and its destroy handling. GestureEvent is a sealed set, so a when over it can be
 * exhaustive. Close, SingleClick, ScaleBegin and ScaleEnd are singletons compared by identity,
 * while AlphaChange carries a percent and compares by value.
 */
package com.bytedance.creativex.mediaimport.preview.internal

import android.view.View
import io.reactivex.Observable

interface IPreviewPageView<DATA> {
    /**
     * 获取预览的view
     */
    fun getContentView(): View

    /**
     * 监听预览界面view的手势动作
     */
    fun observeGestureEvent(): Observable<GestureEvent>

    /**
     * Values are typed as Any, so subscribers must check each value's type before using it.
     */
    fun observeMonitorEvent(): Observable<Any>

    /**
     * 监听预览界面view，当预览地址不存在时的事件
     */
    fun observePreviewFileNotExist(): Observable<DATA>

    /**
     * 注册一个在销毁时调用的回调
     */
    fun doOnDestroy(action: () -> Unit)

    /**
     * pager view被destroy时被调用
     */
    fun destroy()

    /**
     * 所有可能通过手势进行的操作
     */
    sealed class GestureEvent {
        /**
         * 请求关闭
         */
        object Close : GestureEvent()

        /**
         * 单击事件
         */
        object SingleClick : GestureEvent()

        /**
         * 开始拖动预览图片
         */
        object ScaleBegin : GestureEvent()

        /**
         * 结束拖动预览图片
         */
        object ScaleEnd : GestureEvent()

        /**
         * 拖动预览图片时透明度改变
         */
        data class AlphaChange(val percent: Float) : GestureEvent()
    }
}
