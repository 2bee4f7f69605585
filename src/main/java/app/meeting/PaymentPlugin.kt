/*
 * Handles the Flutter "capabilities" and "pay" methods. "capabilities" reports whether payment is
 * allowed and which payment apps are installed. "pay" checks the gate, rejects overlapping
 * payments and bounds each payload string through boundedString. WeChat requests are sent
 * synchronously, while the alipay branch stores the result in pendingResult and queues a
 * PaymentTask on a single-thread executor.
 */
package app.meeting

import android.os.Build
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodCall as m_2
import io.flutter.plugin.common.MethodChannel.Result as n_2
import io.flutter.plugin.common.MethodChannel.MethodCallHandler as o_2
import io.flutter.plugin.common.MethodChannel.Result as p_2
import com.torvirio.app.MainActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PaymentPlugin(@JvmField val activity: MainActivity) : o_2 {
    @JvmField var disposed = false
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single thread means queued payment tasks run one at a time.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Set only by the alipay branch before its task is queued; while it is non-null, every new
     * "pay" call gets the error "payment_in_progress".
     */
    @JvmField var pendingResult: n_2? = null
    val alipayPackage = "com.eg.android.AlipayGphone"

    /**
     * Returns true only when the recorded installer is not the Play Store package, and a null
     * installer also counts as true; it returns false when the plugin is disposed, the activity is
     * finishing or destroyed, or the lookup throws.
     */
    fun isSideloaded(): Boolean {
        if (disposed || activity.isFinishing || activity.isDestroyed) return false
        return try {
            val packageManager = activity.packageManager
            // API 30 and above use getInstallSourceInfo; older releases fall back to the
            // deprecated getInstallerPackageName.
            val installerPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(activity.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(activity.packageName)
            }
            installerPackage != "com.android.vending"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * getPackageInfo throws when the package is absent, and any exception is read as not
     * installed.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            activity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_: Exception) {
            false
        }
    }

    override fun onMethodCall(call: m_2, result: p_2) {
        when (call.method) {
            "capabilities" -> {
                val configuredWechatAppId = "YOUR_WECHAT_APP_ID"
                val alipayEnvironment = "production"
                val allowed = isSideloaded()
                val capabilities = mapOf(
                    "allowed" to allowed,
                    "wechat" to (configuredWechatAppId.isNotBlank() && isPackageInstalled("com.tencent.mm")),
                    "alipay" to isPackageInstalled(alipayPackage),
                    "alipayEnvironment" to alipayEnvironment,
                )
                (result as n_2).success(capabilities)
            }

            "pay" -> {
                // Checks run in order: not allowed gives "unavailable", a payment in progress
                // gives an error, and a missing payload gives "failed".
                if (!isSideloaded()) { (result as n_2).success("unavailable"); return }
                if (pendingResult != null) { (result as n_2).error("payment_in_progress", null, null); return }
                val payload = call.argument<Map<String, Any?>>("payload") ?: run {
                    (result as n_2).success("failed")
                    return
                }
                when (call.argument<String>("channel")) {
                    "wechat" -> {
                        val appId = boundedString(256, "appId", payload)
                        val configuredWechatAppId = "YOUR_WECHAT_APP_ID"
                        // The payload appId must equal the configured id exactly; a blank or
                        // over-long value has already become "" and fails here.
                        if (appId.isEmpty() || appId != configuredWechatAppId || !isPackageInstalled("com.tencent.mm")) {
                            (result as n_2).success("unavailable")
                            return
                        }
                        val request = PayReq().apply {
                            this.appId = appId
                            partnerId = boundedString(256, "partnerId", payload)
                            prepayId = boundedString(256, "prepayId", payload)
                            packageValue = boundedString(256, "packageValue", payload)
                            nonceStr = boundedString(256, "nonceStr", payload)
                            timeStamp = boundedString(256, "timeStamp", payload)
                            sign = boundedString(4_096, "sign", payload)
                        }
                        // boundedString has already turned blank or over-long fields into "", so a
                        // 5000-character sign fails here as blank.
                        if (request.packageValue != "Sign=WXPay" || listOf(request.partnerId, request.prepayId, request.nonceStr, request.timeStamp, request.sign).any { it.isNullOrBlank() }) {
                            (result as n_2).success("failed")
                            return
                        }
                        // The API is detached in finally even if sendReq throws; "submitted" only
                        // means sendReq returned true, and any exception is reported as "failed".
                        try {
                            val api = WXAPIFactory.createWXAPI(activity.applicationContext, request.appId, true)
                            try {
                                api.registerApp(request.appId)
                                val status = if (api.sendReq(request)) "submitted" else "failed"
                                (result as n_2).success(status)
                            } finally {
                                api.detach()
                            }
                        } catch (_: Exception) {
                            (result as n_2).success("failed")
                        }
                    }

                    "alipay" -> {
                        val orderString = boundedString(32_768, "orderString", payload)

                        if (!isPackageInstalled(alipayPackage)) {
                            (result as n_2).success("unavailable")
                            return
                        }
                        if (orderString.isEmpty()) {
                            (result as n_2).success("failed")
                            return
                        }
                        val paymentEnvironment = "production"
                        // A missing paymentEnvironment key passes; a present key with any other
                        // value, null included, gives "unavailable".
                        if (payload["paymentEnvironment"] != paymentEnvironment && payload.containsKey("paymentEnvironment")) { (result as n_2).success("unavailable"); return }
                        // The result is stored before the task is queued, so a second "pay"
                        // arriving in the meantime is refused.
                        pendingResult = result as n_2
                        PaymentTask(
                            this,
                            orderString,
                            0,
                        ).let(executor::execute)
                    }

                    else -> (result as n_2).success("unavailable")
                }
            }

            else -> (result as n_2).notImplemented()
        }
    }

    companion object {
        @JvmStatic
        fun boundedString(limit: Int, key: String, payload: Map<String, Any?>): String {
            // Missing or non-String values yield ""; with limit 256, a 300-character value also
            // yields "".
            val value = payload[key] as? String ?: return ""
            return if (value.isBlank() || value.length > limit) "" else value
        }
    }
}
