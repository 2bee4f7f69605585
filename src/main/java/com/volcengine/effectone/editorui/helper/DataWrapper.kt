/*
 * Pairs a fixed data value with an optional extra that can change.
 */
package com.volcengine.effectone.editorui.helper

data class DataWrapper<D, E>(val data: D, var extra: E? = null)
