/*
 * Appends File.separator to a path unless it already ends with it.
 */
package com.bytedance.ies.talnenor.util

import java.io.File

fun String.joinFileSeparator(): String {
    val sep = File.separator
    return if (this.endsWith(sep)) this
    else this + sep
}
