// Stand-in for the privacy-compliance SDK's certificate context (an outside SDK, not served): it carries the extra
// information that the checks read back by key.
package com.bytedance.bpea.basics

open class CertContext {
    private val extraInfo = HashMap<String, Any?>()

    fun addExtraInfo(key: String, value: Any?) {
        extraInfo[key] = value
    }

    fun getExtraInfo(key: String): Any? = extraInfo[key]
}
