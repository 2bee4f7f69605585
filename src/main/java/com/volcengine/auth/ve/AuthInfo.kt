package com.volcengine.auth.ve

/**
 * 鉴权信息
 *
 * @property samiLicenseBuffer sami授权文件内容
 * @property licenseFilePath ve授权文件路径
 * @property licenseLoadOnline 在线鉴权
 *
 */
data class AuthInfo(
  val samiLicenseBuffer: ByteArray,
  val licenseFilePath: String,
  val licenseLoadOnline: Boolean
)
