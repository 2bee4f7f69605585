package com.volcengine.effectone.utils

import android.content.Context
import com.volcengine.ck.logkit.LogKit

object WindowUtil {
    /**
     * 识别华为平板折叠屏是否是小窗模式，该判断仅适用于华为平板。并对其它型号机型无效。
     * 该方法识别检测的是 Context 级别。
     *
     * @param context 需要传入 activity 的 context ，通常为 activity
     * @return true:是小窗模式，false:非小窗模式
     */
    fun isInHwMagicWindows(context: Context?): Boolean {
        if (context != null) {
            try {
                val config = context.resources.configuration
                val configStr = config.toString()
                // Detection relies on the text of Configuration.toString(), so any configuration
                // whose text contains this marker matches.
                if (configStr.contains("hw-magic-windows")) {
                    // We are running inside Magic window 小窗模式。
                    return true
                }
            } catch (e: Exception) {
                // Any exception is logged and the method falls through to false.
                LogKit.e(
                    "PadUtil",
                    e.toString(), null
                )
            }
        }
        return false
    }
}
