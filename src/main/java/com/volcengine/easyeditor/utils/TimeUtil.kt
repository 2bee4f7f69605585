/*
 * Converts between milliseconds and microseconds; the division truncates, so 1999 microseconds
 * gives 1 millisecond.
 */
package com.volcengine.easyeditor.utils

fun Long.msToUs(): Long {
    return this * 1000
}

fun Long.usToMs(): Long {
    return this / 1000
}
