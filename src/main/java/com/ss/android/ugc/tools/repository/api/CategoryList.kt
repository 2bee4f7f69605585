/*
 * Holds a flat list of values plus a table that groups values under keys as ordered pairs.
 */
package com.ss.android.ugc.tools.repository.api

import kotlin.Pair

data class CategoryList<K, V>(val list: List<V>, val table: List<Pair<K, List<V>>>)
