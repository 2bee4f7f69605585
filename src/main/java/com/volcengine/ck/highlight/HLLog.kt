/*
 * Holds the highlight module's log tags for perf, split and match, and passes info messages
 * unchanged to LogKit.
 */
package com.volcengine.ck.highlight

import com.volcengine.ck.logkit.LogKit

object HLLog {
    const val HLM_PERF = "HLMPerf"
    const val HLM_SPLIT = "HLMSplit"
    const val HLM_MATCH = "HLMMatch"

    fun i(tag: String, content: String) {
        LogKit.i(tag, content)
    }
}
