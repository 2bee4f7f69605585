/*
 * Helpers and constants for material ranges: a negative total count requests everything, and zero
 * requests nothing.
 */
@file:JvmName("MaterialExtrasKt")

package com.bytedance.creativex.mediaimport.repository.api

/**
 * The check uses <= rather than ==, so any negative totalCount, such as -3, also counts as
 * requesting all.
 */
fun MaterialRange.isRequestingAll() = totalCount <= REQUEST_ALL

fun MaterialRange.isRequestingNon() = totalCount == REQUEST_NON

const val REQUEST_ALL = -1
const val REQUEST_NON = 0

val FULL_RANGE = MaterialRange(0, REQUEST_ALL)

val INITIAL_CURSOR = MaterialCursor(position = 0, hasNext = true)
