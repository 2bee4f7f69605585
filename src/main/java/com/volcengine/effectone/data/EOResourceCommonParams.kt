/*
 * Holds the path read from an item's params, or null when it is absent.
 */
package com.volcengine.effectone.data

data class EOResourceCommonParams(
    val path: String? = null
)
