/*
 * Result codes for resource operations: 0 means success, and failures use distinct codes from 1001
 * to 1008.
 */
package com.volcengine.effectone.resource.api

object EOResourceErrCode {
    const val EO_RESOURCE_SUCCESS = 0
    const val EO_ERR_RESPONSE = 1001
    const val EO_ERR_PARSE = 1002
    const val EO_ERR_VERIFY = 1003
    const val EO_ERR_UNZIP = 1004
    const val EO_ERR_MERGE = 1005
    const val EO_ERR_DOWNLOAD = 1006
    const val EO_ERR_LOCAL_CONFIG_NOT_FOUND = 1007
    const val EO_ERR_LOCAL_CONFIG_PARSE = 1008
}
