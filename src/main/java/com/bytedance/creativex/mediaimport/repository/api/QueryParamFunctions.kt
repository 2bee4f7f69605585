/*
 * Builds common media-store filters as Selection objects, each a column, an operator and a value
 * that becomes its ? argument. It also combines mime types with AND and OR.
 */
package com.bytedance.creativex.mediaimport.repository.api

import com.bytedance.creativex.mediaimport.repository.api.UnaryOperator.EQUAL
import com.bytedance.creativex.mediaimport.repository.api.UnaryOperator.GREATER
import com.bytedance.creativex.mediaimport.repository.api.UnaryOperator.LIKE
import com.bytedance.creativex.mediaimport.repository.api.UnaryOperator.LOE
import java.util.Calendar

/**
 * With the defaults this gives "_size > ?" with argument "0".
 */
fun mediaSize(size: Int = 0,
              operator: UnaryOperator = GREATER
) = selection("_size", operator, "$size")

/**
 * Excludes files whose path matches the pattern
 */
fun filePatternSelection(filePattern: String) = selection("_data", LIKE, filePattern).not()

fun mimeType(args: String,
             operator: UnaryOperator = EQUAL
) = selection("mime_type", operator, args)

fun mediaType(args: String,
              operator: UnaryOperator = EQUAL
) = selection("media_type", operator, args)

/**
 * The start bound is exclusive and the end bound inclusive.
 */
fun timeRangeSelection(start: Long, end: Long) = selection("date_modified", GREATER, "$start")
        .and(selection("date_modified", LOE, "$end"))

/**
 * The first type starts the chain and each later one is ORed onto it; an empty iterable yields
 * null.
 */
fun Iterable<MimeType>.asSelection(): Selection? = fold(null as Selection?) { selection, type ->
    selection?.or(type) ?: mimeType(type.mimeType)
}

fun Selection.and(other: MimeType) = and(mimeType(other.mimeType))

fun Selection.or(other: MimeType) = or(mimeType(other.mimeType))

fun MimeType.or(other: MimeType) = mimeType(this.mimeType).or(mimeType(other.mimeType))

fun recentNDays(n: Int): Selection {
    // Seconds since the epoch minus n days, so n = 7 subtracts 604800.
    val nDaysSinceEpoch = Calendar.getInstance().timeInMillis / 1000 - 60 * 60 * 24 * n
    return selection("date_modified", GREATER, "$nDaysSinceEpoch")
}
