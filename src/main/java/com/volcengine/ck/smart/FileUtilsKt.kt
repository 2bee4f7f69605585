/*
 * Appends File.separator to a path unless it already ends with one.
 */
package com.volcengine.ck.smart

import java.io.File

fun String.joinFileSeparator(): String {
    return if (endsWith(File.separator)) {
        this
    } else {
        this + File.separator
    }
}
