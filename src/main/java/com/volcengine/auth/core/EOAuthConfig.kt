package com.volcengine.auth.core

import com.volcengine.auth.api.EOAuthErrCode

/**
 * What to authorize against: a combined licence file on disk (offline), or, when [offlineLicensePath] is null,
 * the one the licence server in [serverConfig] hands out; every id in [functionIds] must be licensed.
 */
class EOAuthConfig(
    val offlineLicensePath: String? = null,
    val functionIds: List<Long>? = null,
    val serverConfig: ServerConfig? = null,
) {
    class ServerConfig(
        val onlineAuthUrl: String,
        val onlineAuthPath: String,
        var onlineAuthHeader: Map<String, String>? = null,
    )
}

data class EOAuthResData(val resCode: EOAuthErrCode, val resMsg: String)

/** A licence download's outcome and the combined licence bytes on disk, if any. */
class LoadLicenseResponse(val resData: EOAuthResData, val licenseBuf: ByteArray?)

/** The licence server's error body. */
class ServerResponse(val errorCode: Int?)
