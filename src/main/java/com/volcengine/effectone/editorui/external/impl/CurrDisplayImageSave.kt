/*
 * Applies a finished cover-frame save: a successful path is written to the export model only when
 * saving to draft, then the optional callback hears the result.
 */
package com.volcengine.effectone.editorui.external.impl

import java.io.File

class CurrDisplayImageSave(
    private val state: Boolean,
    private val coverFramePath: File,
    private val savedBlock: ((coverImageUrl: String?, timeMs: Long) -> Unit)?,
    private val currentPosition: Long,
    private val saveToDraft:Boolean,
    private val exportManager:EOExportManagerImpl
){
    fun save(){
        val coverImageUrl = if (state) {
            coverFramePath.absolutePath
        } else null

        coverImageUrl?.let {
            if (it.isEmpty()){
                null
            }else{
                it
            }
        }?.takeIf { saveToDraft }?.let {
            exportManager.updateExportModel(false, it,currentPosition)
        }
        // Gets the unfiltered value, so an empty path arrives as an empty string.
        savedBlock?.invoke(coverImageUrl,currentPosition)
    }
}
