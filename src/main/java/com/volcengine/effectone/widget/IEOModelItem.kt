/*
 * Contract for a selectable entry with a type, a content string and a Long duration.
 */
package com.volcengine.effectone.widget

interface IEOModelItem {
    val type: EOModelSelectType
    val content: String
    val duration: Long
}
