/*
 * Saves the project as a string draft, restores it with an NLEError result, and copies video
 * files.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLEError

interface IDraftApi {

    fun store(): String

    fun restore(draftData: String): NLEError

    fun copyVideoFiles(draftId: String, subDir: String)
}
