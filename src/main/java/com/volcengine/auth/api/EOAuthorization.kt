/*
 * The public authorization entry point. Each call passes its argument unchanged to EOAuthManager,
 * which performs authentication from an EOAuthConfig and receives the INetWorker that
 * authentication uses.
 */
package com.volcengine.auth.api

import com.volcengine.auth.core.EOAuthConfig
import com.volcengine.auth.core.EOAuthManager
import com.volcengine.auth.core.EOAuthResData
import com.volcengine.effectone.network.INetWorker

object EOAuthorization {

    /**
     * 根据配置进行鉴权
     */
    fun makeAuthWithConfig(authConfig: EOAuthConfig): EOAuthResData =
        EOAuthManager.makeAuthWithConfig(authConfig)

    /**
     * 设置鉴权使用的 INetWorker
     */
    fun setNetWorker(netWorker: INetWorker) {
        EOAuthManager.setNetWorker(netWorker)
    }
}
