package com.pridalia.stabilizer.license

/**
 * License 校验失败异常。
 */
class LicenseException(message: String) : RuntimeException(message)
