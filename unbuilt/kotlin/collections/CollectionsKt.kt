/*
 * Passes list, set and iterable work to the standard library: sorting, sums, conversion to
 * primitive arrays, reversed views, searching, joining and set-style edits. f and g return live
 * reversed views over the ArrayList they are given. The functions whose receiver is a
 * MutableCollection, a MutableList or a set change that receiver in place. No state is kept
 * between calls.
 */
@file:JvmName("CollectionsKt")

package kotlin.collections

import com.bytedance.ies.nle.editor_jni.VecFloat

import comparison.ComparisonFunction

public fun <T> Collection<T>.A(comparator: Comparator<in T>): List<T> {
    return CollectionsKt___CollectionsKt.sortedWith(this, comparator);
}

public fun List<Int>.B(): Int {
    // Adds with Int arithmetic, so a total past Int.MAX_VALUE wraps around to a negative number.
    // An empty list gives 0.
    return CollectionsKt___CollectionsKt.sumOfInt(this);
}

public fun List<Long>.C(): Long {
    return CollectionsKt___CollectionsKt.sumOfLong(this);
}

public fun <T> D(n: Int, list: List<T>): List<T> {
    // Returns the first n elements, or all of them if n is larger than the size. A negative n
    // throws IllegalArgumentException.
    return CollectionsKt___CollectionsKt.take(list, n);
}

public fun ArrayList<Double>.E(): DoubleArray {
    return CollectionsKt___CollectionsKt.toDoubleArray(this);
}

public fun ArrayList<Float>.F(): FloatArray {
    return CollectionsKt___CollectionsKt.toFloatArray(this);
}

public fun List<Int>.G(): IntArray {
    return CollectionsKt___CollectionsKt.toIntArray(this);
}

public fun List<Long>.H(): LongArray {
    return CollectionsKt___CollectionsKt.toLongArray(this);
}

public infix fun <T, R> List<T>.I(other: List<R>): List<Pair<T, R>> {
    // Pairs elements by position and stops at the end of the shorter list. For example, [1, 2, 3]
    // with [a, b] gives [(1, a), (2, b)].
    return CollectionsKt___CollectionsKt.zip(this, other);
}

public fun <T> MutableCollection<in T>.c(elements: Iterable<T>) {
    CollectionsKt__MutableCollectionsKt.addAll(this, elements);
}

public fun <T> MutableCollection<in T>.d(elements: Sequence<T>) {
    CollectionsKt__MutableCollectionsKt.addAll(this, elements);
}

public fun <T> MutableList<in T>.e(elements: Array<out T>) {
    CollectionsKt__MutableCollectionsKt.addAll(this, elements);
}

public fun <T> ArrayList<T>.f(): List<T> {
    // Returns a read-only view in reverse order, so later changes to the receiver show through it.
    return CollectionsKt__ReversedViewsKt.asReversed(this);
}

public fun <T> ArrayList<T>.g(): MutableList<T> {
    // Writes through this view go to the receiver at the mirrored position: setting index 0
    // changes the receiver's last element.
    return CollectionsKt__ReversedViewsKt.asReversedMutable(this);
}

public fun List<Float>.h(): Double {
    // An empty list gives NaN.
    return CollectionsKt___CollectionsKt.averageOfFloat(this);
}

public fun List<ComparisonFunction?>.i(comparison: ComparisonFunction): Int {
    // Mask 6 makes the search cover the whole list, which must be sorted ascending. The result is
    // the index of the match, or minus the insertion point minus one when there is none, such as
    // -1 for a value that sorts before every element.
    return CollectionsKt__CollectionsKt.`binarySearch$default`(this, comparison, 0, 0, 6, null);
}

public fun VecFloat.j(): List<List<Float>> {
    // Splits the values into lists of four, so ten values give lists of sizes 4, 4 and 2.
    return CollectionsKt___CollectionsKt.chunked(this, 4);
}

public fun <T> Iterable<T>.k(): Int {
    // Returns the size when the receiver is a Collection, and 10 otherwise.
    return CollectionsKt__IterablesKt.collectionSizeOrDefault(this, 10);
}

public fun <T> List<T>.l(): List<T> {
    // Drops the last element, and an empty list stays empty.
    return CollectionsKt___CollectionsKt.dropLast(this, 1);
}

public fun <T> Collection<T>.m(): T? {
    return CollectionsKt___CollectionsKt.firstOrNull(this);
}

public fun <T> Collection<Iterable<T>>.n(): List<T> {
    return CollectionsKt__IterablesKt.flatten(this);
}

public fun <T> List<T>.o(
    buffer: StringBuilder,

    separator: String
): Appendable {
    // Mask 124 keeps only the separator, so there is no prefix, postfix or limit. Elements are
    // appended to buffer, and buffer is also returned.
    return CollectionsKt___CollectionsKt.`joinTo$default`(this, buffer, separator, null, null, 0, null, null, 124, null);
}

// defaultMask selects the arguments that fall back to their default values
public fun <T> Iterable<T>.p(
    separator: String,
    prefix: String,
    postfix: String,

    countX: Int,

    transformX: Function1<T, CharSequence>?,
    defaultMask: Int
): String {
    return CollectionsKt___CollectionsKt.`joinToString$default`(this, separator, prefix, postfix, countX, null, transformX, defaultMask, null);
}

public fun <T : Comparable<T>> Collection<T>.q(): T? {
    // Returns null for an empty collection, and so does s below.
    return CollectionsKt___CollectionsKt.maxOrNull(this);
}

public fun Collection<Double>.r(): Double? {
    // Returns NaN if any element is NaN, and null when the collection is empty.
    return CollectionsKt___CollectionsKt.maxOrNull(this);
}

public fun <T : Comparable<T>> Collection<T>.s(): T? {
    return CollectionsKt___CollectionsKt.minOrNull(this);
}

public fun <T> List<T>.t(elements: Iterable<T>): List<T> {
    // Removes every occurrence of each value found in elements and keeps the rest in order.
    return CollectionsKt___CollectionsKt.minus(this, elements);
}

public fun <T> List<T>.u(elements: Iterable<T>): List<T> {
    return CollectionsKt___CollectionsKt.plus(this, elements);
}

public fun <T> MutableList<T>.v(predicate: Function1<T, Boolean>) {
    // Removes in place each element for which predicate returns true; w below instead keeps only
    // those elements.
    CollectionsKt__MutableCollectionsKt.removeAll(this, predicate);
}

public fun <T> java.util.AbstractSet<T>.w(predicate: Function1<T, Boolean>) {
    CollectionsKt__MutableCollectionsKt.retainAll(this, predicate);
}

public fun <T> ArrayList<T>.x(): List<T> {
    return CollectionsKt___CollectionsKt.reversed(this);
}

public fun <T> Collection<T>.y(): T {
    // Throws NoSuchElementException when empty and IllegalArgumentException when there is more
    // than one element.
    return CollectionsKt___CollectionsKt.single(this);
}

public fun <T : Comparable<T>> java.util.AbstractCollection<T>.z(): List<T> {
    // Returns a new list in ascending natural order, and equal elements keep their relative order.
    return CollectionsKt___CollectionsKt.sorted(this);
}
