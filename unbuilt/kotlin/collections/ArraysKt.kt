/*
 * Thin wrappers that pass array work to the standard library: sorting, range copies, fills,
 * dropping elements and joining to text. Each wrapper fixes some arguments and passes the rest
 * through. Where a call ends in a mask, each set bit makes one optional parameter take its
 * default, with bits counted from zero after the receiver. No state is shared, so the calls can
 * come in any order.
 */
@file:JvmName("ArraysKt")

package kotlin.collections

import fill.FillElement

import app.dispatch.ElementTransform

import com.bytedance.ies.talnenor.prepare.`PrepareLruFolderManager$initialize$$inlined$sortedBy$1`

import app.camera3.ElementComparator

import java.io.IOException

/**
 * Returns a new list sorted by comparator and leaves the array's own order alone; equal elements
 * keep their relative order.
 */
public fun <T : Any> Array<out T>.A(comparator: `PrepareLruFolderManager$initialize$$inlined$sortedBy$1`): List<T> {
    return ArraysKt___ArraysKt.sortedWith(this, comparator);
}

/**
 * Takes its arguments in a different order from copyInto. Copies source from startIndex until
 * endIndex into destination at destinationOffset, and throws IndexOutOfBoundsException if either
 * range falls outside its array.
 */
public fun j(
    destinationOffset: Int,
    startIndex: Int,
    source: IntArray,
    destination: IntArray,
    endIndex: Int
) {
    ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
}

public fun LongArray.k(
    destination: LongArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex);
}

public fun <T> Array<out T>.l(
    destination: Array<T>,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex);
}

public fun ShortArray.m(
    destination: ShortArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    ArraysKt___ArraysJvmKt.copyInto(this, destination, destinationOffset, startIndex, endIndex);
}

public fun ByteArray.n(
    destination: ByteArray,
    startIndex: Int,
    endIndex: Int
) {
    // Mask 2 defaults only destinationOffset, so the slice lands at index 0. For example,
    // startIndex 3 and endIndex 7 copy four bytes into destination[0..3].
    ArraysKt___ArraysJvmKt.`copyInto$default`(this, destination, 0, startIndex, endIndex, 2, null);
}

public fun IntArray.o(
    destination: IntArray,
    endIndex: Int
) {
    // Mask 6 defaults destinationOffset and startIndex, so the first endIndex ints are copied to
    // the start of destination.
    ArraysKt___ArraysJvmKt.`copyInto$default`(this, destination, 0, 0, endIndex, 6, null);
}

// defaultMask selects the arguments that fall back to their default values
public fun <T> Array<out T>.p(
    destination: Array<T>,
    endIndex: Int,
    defaultMask: Int
): Array<T> {
    // If bit 3 of defaultMask is set, endIndex is replaced by the receiver's size. The filled
    // destination is returned.
    return ArraysKt___ArraysJvmKt.`copyInto$default`(this, destination, 0, 0, endIndex, defaultMask, null);
}

public fun <T> Array<out T>.q(): List<T> {
    // Skips the first two elements, so an array with fewer than two gives an empty list.
    return ArraysKt___ArraysKt.drop(this, 2);
}

public fun Array<Any?>.r(element: FillElement, fromIndex: Int, toIndex: Int) {
    // Only the half-open range fromIndex until toIndex receives element.
    ArraysKt___ArraysJvmKt.fill(this, element, fromIndex, toIndex);
}

public fun FloatArray.s() {
    // Mask 6 defaults both range bounds, so every element becomes 0.0f; t and u below do the same
    // with -1 and null.
    ArraysKt___ArraysJvmKt.`fill$default`(this, 0.0f, 0, 0, 6, null);
}

public fun IntArray.t() {
    ArraysKt___ArraysJvmKt.`fill$default`(this, -1, 0, 0, 6, null);
}

public fun Array<Any?>.u() {
    ArraysKt___ArraysJvmKt.`fill$default`(this, null, 0, 0, 6, null);
}

public fun <T> Array<out T>.v(
    buffer: StringBuilder,

    getter: Function1<in T, CharSequence>
) {
    // Mask 50 sets bits 1, 4 and 5, so the separator stays the default ", " and no limit applies.
    // For example, two elements that getter maps to a and b append "<a, b>".
    ArraysKt___ArraysKt.`joinTo$default`(this, buffer, null, "<", ">", 0, null, getter, 50, null);
}

// defaultMask selects the arguments that fall back to their default values
public fun ByteArray.w(
    separator: String,
    prefix: String,
    postfix: String,

    countX: Int,

    transformX: Function1<Byte, CharSequence>?,
    defaultMask: Int
): String {
    // Bits 0 to 5 of defaultMask stand for separator, prefix, postfix, countX as the limit, the
    // truncation marker and transformX, in that order.
    return ArraysKt___ArraysKt.`joinToString$default`(this, separator, prefix, postfix, countX, null, transformX, defaultMask, null);
}

@Throws(IOException::class)
public fun IntArray.x(): String {
    // Mask 62 leaves only the separator set, so there is no prefix, postfix or limit. For example,
    // [1, 2, 3] gives "1,2,3" and an empty array gives "".
    return ArraysKt___ArraysKt.`joinToString$default`(this, ",", null, null, 0, null, null, 62, null);
}

// defaultMask selects the arguments that fall back to their default values
public fun <T> Array<out T>.y(
    separator: String,
    prefix: String,
    postfix: String,
    transform: ElementTransform,
    defaultMask: Int
): String {
    // Bits 0, 1, 2 and 5 of defaultMask pick the defaults for separator, prefix, postfix and
    // transform.
    return ArraysKt___ArraysKt.`joinToString$default`(this, separator, prefix, postfix, 0, null, transform, defaultMask, null);
}

public fun <T> Array<T>.z(comparator: ElementComparator<in T>) {
    // Sorts the array in place, and equal elements keep their relative order.
    ArraysKt___ArraysJvmKt.sortWith(this, comparator);
}
