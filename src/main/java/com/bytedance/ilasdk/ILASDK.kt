/*
 * Singleton facade that forwards SDK initialization, release and access to the search, scan and
 * aggregate APIs to the internal ILASDKImpl object, returning its results unchanged and keeping no
 * state of its own.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.internal.ILASDKImpl

object ILASDK {

    private val impl: ILASDKImpl = ILASDKImpl

    /**
     * 获取搜索API
     */
    fun searchApi(): SearchApi {
        return impl.searchApi()
    }

    /**
     * 获取扫描API
     */
    fun scanApi(): ScanApi {
        return impl.scanApi()
    }

    /**
     * 获取聚合API
     */
    fun aggregateApi(): AggregateApi {
        return impl.aggregateApi()
    }

    /**
     * 初始化ILASDK
     *
     * @param ilaConfig ILA配置
     * @return 返回初始化结果状态码
     */
    fun init(ilaConfig: ILAConfig): Int {
        return impl.init(ilaConfig)
    }

    /**
     * 释放SDK
     */
    fun release() {
        impl.release()
    }

}
