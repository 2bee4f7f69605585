package com.pridalia.stabilizer.license

/**
 * License 验证结果。
 */
sealed class LicenseResult {

    /** 正常：签名合法 + 包名匹配 + 未过期 */
    data class Valid(
        val packageName: String,
        val expiryDate: String,
        val features: Set<String>,
    ) : LicenseResult()

    /** 过期 */
    data class Expired(val expiryDate: String) : LicenseResult()

    /** 无效：签名错、包名不匹配、格式错等 */
    data class Invalid(val reason: String) : LicenseResult()
}
