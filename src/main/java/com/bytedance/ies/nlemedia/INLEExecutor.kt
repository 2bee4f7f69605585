package com.bytedance.ies.nlemedia

/**
 * NLE 线程池接口
 */
interface INLEExecutor {

    /**
     * 通过线程池执行任务
     */
    fun post(runnable: () -> Unit)

    /**
     * 通过线程池延时执行任务
     */
    fun postDelayed(runnable: () -> Unit, delayMillis: Long)

    /**
     * 关闭线程池
     *
     *
     * 1,如果线程池不是内部的创建的话就不需要去维护，内部创建的销毁是executor销毁的行为
     * <p>
     * 2,NLE使用者可以自定义线程池来保证后续可能觉得其他业务逻辑也能够使用此线程池节省开销
     *
     */
    fun shutDown()
}
