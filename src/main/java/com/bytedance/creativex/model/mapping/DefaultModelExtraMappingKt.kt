/*
 * Builds a lazily initialized mapping that accepts only classes assignable to one of the listed
 * types: Parcelable, Serializable, the eight primitives and String, all of which a Bundle can
 * hold.
 */
@file:JvmName("DefaultModelExtraMappingKt")

package com.bytedance.creativex.model.mapping

import android.os.Parcelable

import java.io.Serializable

private val BUNDLE_EXTRA_CLASS_ARRAY = arrayOf(
    Parcelable::class.java,
    Serializable::class.java,
    Byte::class.javaPrimitiveType!!,
    Char::class.javaPrimitiveType!!,
    Boolean::class.javaPrimitiveType!!,
    Int::class.javaPrimitiveType!!,
    Short::class.javaPrimitiveType!!,
    Long::class.javaPrimitiveType!!,
    Float::class.javaPrimitiveType!!,
    Double::class.javaPrimitiveType!!,
    String::class.java
)

fun simpleBundleModelExtraMapping() = InitialModelExtraMapping { clazz ->
    BUNDLE_EXTRA_CLASS_ARRAY.any { it.isAssignableFrom(clazz) }
}
