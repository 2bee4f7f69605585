/*
 * Null-safe helpers that map nullable values to zero, empty or false, and turn native value
 * wrappers into a JSONObject; parseJSONObject reads each wrapper through getValue, which picks the
 * getter by type_.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.jni.ValudeWrapperVector
import com.bytedance.ilasdk.jni.ValueType
import com.bytedance.ilasdk.jni.ValueWrapper

import org.json.JSONObject

internal fun Long?.getOrDefault(): Long {
    return this ?: 0L
}

internal fun Int?.getOrDefault(): Int {
    return this ?: 0
}

internal fun String?.getOrDefault(): String {
    return this ?: ""
}

internal fun Boolean?.getOrDefault(): Boolean {
    return this ?: false
}

internal fun Double?.getOrDefault(): Double {
    return this ?: 0.0
}

internal fun Float?.getOrDefault(): Float {
    return this ?: 0.0f
}
/**
 * Long to Int keeps only the low 32 bits, so 4294967297L gives 1.
 */
internal fun Long?.toIntOrDefault(): Int {
    return this?.toInt() ?: 0
}

/**
 * Double to Int truncates toward zero: 2.9 gives 2, NaN gives 0.
 */
internal fun Double?.toIntOrDefault(): Int {
    return this?.toInt() ?: 0
}
internal fun Long?.toDoubleOrDefault(): Double {
    return this?.toDouble() ?: 0.0
}

internal fun Double?.toFloatOrDefault(): Float {
    return this?.toFloat() ?: 0.0f
}

internal fun ValueWrapper.getValue(): Any {
    return when (this.type_) {
        ValueType.kValueInt -> this.getInt_value_()
        ValueType.kValueFloat -> this.getFloat_value_()
        ValueType.kValueString -> this.getStr_value_()
    }
}

/**
 * A null vector gives null, an empty one an empty object, and a repeated key_name_ keeps the last
 * value put.
 */
internal fun ValudeWrapperVector?.parseJSONObject(): JSONObject? {
    if (this == null) {
        return null
    }
    return JSONObject().also {
        for (wrapper in this) {
            it.put(wrapper.key_name_, wrapper.getValue())
        }
    }
}
