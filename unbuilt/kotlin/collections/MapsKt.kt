/*
 * Passes map lookups and conversions to the standard library; the pair list keeps the
 * LinkedHashMap's insertion order.
 */
@file:JvmName("MapsKt")

package kotlin.collections

import java.util.SortedMap

import sorting.IntKeyComparator

public fun <V> a(key: String, map: Map<String, V>): V {
    // Throws NoSuchElementException when the key is absent, where a plain get would return null.
    return MapsKt__MapsKt.getValue(map, key);
}

public fun <K, V> LinkedHashMap<K, V>.b(): List<Pair<K, V>> {
    return MapsKt___MapsKt.toList(this);
}

public fun <K, V> LinkedHashMap<K, V>.c(): Map<K, V> {
    return MapsKt__MapsKt.toMap(this);
}

public fun <K, V> LinkedHashMap<K, V>.d(comparator: IntKeyComparator<in K>): SortedMap<K, V> {
    // Keys that the comparator ranks equal collapse into one entry, and the value that comes later
    // in iteration order wins.
    return MapsKt__MapsJVMKt.toSortedMap(this, comparator);
}
