/*
 * Checks one data item and returns a Boolean verdict.
 */
package com.bytedance.creativex.mediaimport.preview.api

interface IPreviewValidator<DATA> {
    fun checkValid(data: DATA): Boolean
}
