package com.volcengine.easyeditor.data

/**
 * 授权相关数据
 * [licenseBuffer] licence二进制内容
 * [licensePath] licence文件路径
 * [audioToken] 在线token
 * [audioKey] 离线授权key
 * [online] 是否在线授权
 */
data class AuthConfig(
    val licenseBuffer: ByteArray,
    val licensePath: String,
    val audioToken: String,
    val audioKey: String,
    val online: Boolean
)
