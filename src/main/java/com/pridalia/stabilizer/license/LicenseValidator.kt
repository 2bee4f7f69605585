/*
 * Checks a license key offline by decoding it, verifying an RSA SHA-256 signature over its payload
 * with the embedded public key, then checking the package name and the expiry date. validate maps
 * every outcome, thrown exceptions included, to a LicenseResult. check calls validate and turns
 * Expired or Invalid into a LicenseException. Nothing is shared between calls except the constant
 * key.
 */
package com.pridalia.stabilizer.license

import android.util.Base64
import android.util.Log
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.time.LocalDate

/**
 * License Key 离线验签。
 *
 * 使用硬编码公钥验证签名，无网络请求，无 IO。
 *
 * 用法：
 * ```kotlin
 * val result = LicenseValidator.validate(licenseKey, appPackageName)
 * when (result) {
 *   is LicenseResult.Valid   -> { /* 正常使用 */ }
 *   is LicenseResult.Expired -> { /* 提示续期 */ }
 *   is LicenseResult.Invalid -> { /* 拒绝使用 */ }
 * }
 * ```
 *
 * License Key 格式：base64( payload + "." + base64(signature) )
 * payload = "pkg|YYYY-MM-DD|feat1,feat2"
 */
internal object LicenseValidator {

    private const val TAG = "LicenseValidator"

    // SDK 内置公钥（Base64 编码的 X.509 DER 格式）
    private val PUBLIC_KEY_B64 = """
        MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh0hNbsQVtbAvCvplnuDU+w6X3RJMSmt
        1FwcHQZmIiVI0q5Pv4e/OIkuJNesrYEDqvrIIOviZWAu8xctCnFioM75csdOaBR3Sg8UYhkGHL
        L8DYN/A/UKNIzlgrJGi/KgD39PJPeFg6G/fDsAK6K/kB5uTTsRLXhCAFCzsrbC3wI8IT+43LlwY
        Ae6beeuONRfcyGuWeZsMviHvat8KNbUFGfBp4xLb7my+JApBxjiZGvlw8tfUpPpN/nzZnVVwzchMdSb
        ZyBnuwcXwuFpGGOp6LVqH+kRQzQ4Ut6fgZBLkE9gxEOLT4iQfWT9LG2bpbbWvSLsK+gCFLOo2X7Lcd5
        t9awIDAQAB
    """.trimIndent()

    /**
     * 验证 License Key 格式 + 签名。
     * @param licenseKey  调用方传入的 base64 字符串
     * @param packageName  实际的 app 包名
     */
    fun validate(licenseKey: String, packageName: String): LicenseResult {
        return try {
            // The outer layer is URL-safe Base64, while the signature after the dot is decoded
            // with the standard alphabet; a bad decode throws and ends as Invalid in the catch.
            val decoded = String(Base64.decode(licenseKey.trim(), Base64.URL_SAFE or Base64.NO_WRAP))
            // The first dot is the separator, so a payload that contains a dot fails verification.
            val dotIdx = decoded.indexOf('.')
            if (dotIdx < 0) return LicenseResult.Invalid("格式错误")

            val payload  = decoded.substring(0, dotIdx)
            val sigBytes = Base64.decode(decoded.substring(dotIdx + 1), Base64.NO_WRAP)

            // 验签
            val pubKeyBytes = Base64.decode(
                PUBLIC_KEY_B64.replace("\\s+".toRegex(), ""), Base64.NO_WRAP
            )
            // Whitespace is stripped from the key first because the literal spans several indented
            // lines.
            val pubKey  = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(pubKeyBytes))
            val sig = Signature.getInstance("SHA256withRSA").apply {
                initVerify(pubKey)
                // The signature covers the UTF-8 bytes of the payload text exactly, so the signer
                // must sign the same string.
                update(payload.toByteArray())
            }
            if (!sig.verify(sigBytes)) return LicenseResult.Invalid("签名验证失败")

            // 解析 payload: "pkg|YYYY-MM-DD|feat1,feat2"
            val parts = payload.split("|")
            // Fields after the third are ignored.
            if (parts.size < 2) return LicenseResult.Invalid("payload 字段不足")

            val licPkg     = parts[0].trim()
            val licExpiry  = parts[1].trim()
            // Without a third field, features default to {"all"}; for example "com.a|2030-01-01"
            // yields {"all"}. Feature names are not trimmed.
            val licFeatures = if (parts.size >= 3) parts[2].split(",").toSet() else setOf("all")

            // 包名校验（* 表示任意包名）
            if (licPkg != "*" && licPkg != packageName) {
                return LicenseResult.Invalid(
                    "包名不匹配（期望 $licPkg，实际 $packageName）\n" +
                    "请使用与 app 包名匹配的 License Key"
                )
            }

            // 过期校验
            val expiry = LocalDate.parse(licExpiry)
            // The expiry day is inclusive: on 2030-01-01 a key expiring that day is still Valid,
            // and on 2030-01-02 it is Expired. The date comes from the device clock.
            if (LocalDate.now().isAfter(expiry)) {
                return LicenseResult.Expired(licExpiry)
            }

            Log.i(TAG, "✅ License valid: pkg=$licPkg expiry=$licExpiry features=$licFeatures")
            LicenseResult.Valid(licPkg, licExpiry, licFeatures)
        } catch (e: Exception) {
            // A malformed date such as "2030-1-1" throws here and becomes Invalid.
            Log.w(TAG, "License check error", e)
            LicenseResult.Invalid("验证异常: ${e.message ?: e.javaClass.simpleName}")
        }
    }

    /**
     * 快速校验：有问题时 throw [LicenseException]，成功时静默返回。
     */
    fun check(licenseKey: String, packageName: String) {
        // The when covers every subclass of the sealed result, so there is no else branch.
        when (val result = validate(licenseKey, packageName)) {
            is LicenseResult.Valid   -> Unit // OK
            is LicenseResult.Expired -> throw LicenseException(
                "License 已过期（${result.expiryDate}），请联系 SDK 提供方续期"
            )
            is LicenseResult.Invalid -> throw LicenseException(
                "License 无效：${result.reason}"
            )
        }
    }
}
