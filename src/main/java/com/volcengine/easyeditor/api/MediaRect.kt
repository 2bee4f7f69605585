/*
 * Optional centre, rotation, scale and size values for a media item, each defaulting to null when
 * not given.
 */
package com.volcengine.easyeditor.api

data class MediaRect(
    val centerX: Float? = null,
    val centerY: Float? = null,
    val rotation: Float? = null,
    val scale: Float? = null,
    val width: Float? = null,
    val height: Float? = null,
)
