package com.bytedance.bpea.basics

/**
 * Writes the three values under the KEY_ constants below, which are the same keys the getters
 * read, so the getters return whatever was last stored here; methodParams defaults to null and is
 * passed to addExtraInfo unchanged.
 */
fun CertContext.addMethodParams(
        classIdentifier: String,
        methodSignature: String,
        methodParams: Map<String, Any?>? = null
) {
    addExtraInfo(KEY_CLASS_IDENTIFIER, classIdentifier)
    addExtraInfo(KEY_METHOD_SIGNATURE, methodSignature)
    addExtraInfo(KEY_METHOD_PARAMS, methodParams)
}

fun CertContext.getClassIdentifier(): String? {
    return getExtraInfo(KEY_CLASS_IDENTIFIER) as? String
}

fun CertContext.getMethodParams(): Map<String, Any?>? {
    // Only the Map type itself is checked at runtime, so a Map with non-String keys passes; any
    // non-Map value yields null.
    @Suppress("UNCHECKED_CAST")
    return getExtraInfo(KEY_METHOD_PARAMS) as? Map<String, Any?>
}

fun CertContext.getMethodSignature(): String? {
    return getExtraInfo(KEY_METHOD_SIGNATURE) as? String
}

fun CertContext.isPreCheck(): Boolean {
    // A missing or non-Boolean entry counts as false.
    return (getExtraInfo(KEY_IS_PRE_CHECK) as? Boolean) == true
}

fun CertContext.setPreCheck(isPreCheck: Boolean) {
    addExtraInfo(KEY_IS_PRE_CHECK, isPreCheck)
}

const val KEY_IS_PRE_CHECK = "isPreCheck"

const val KEY_CLASS_IDENTIFIER = "classIdentifier"

const val KEY_METHOD_PARAMS = "methodParams"

const val KEY_METHOD_SIGNATURE = "methodSignature"
