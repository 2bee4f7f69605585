/*
 * Holds a filter's resource path and the intensity to apply it at.
 */
package com.volcengine.easyeditor.api

data class FilterItem(val path: String, val intensity: Float)
