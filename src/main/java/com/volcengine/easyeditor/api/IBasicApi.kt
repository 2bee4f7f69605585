/*
 * Base setup contract: init receives the editor, the media session and the EditorManager, and
 * onMainTrackDurationChanged handles changes in main-track length.
 */
package com.volcengine.easyeditor.api

import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nle.mediapublic.nlesession.NLEMediaSessionPublic
import com.volcengine.easyeditor.EditorManager
import com.volcengine.easyeditor.utils.CommitLevel

interface IBasicApi {

    fun init(
        nleEditor: NLEEditor,
        nleMediaSession: NLEMediaSessionPublic,
        editorManager: EditorManager
    )

    fun onMainTrackDurationChanged(commitLevel: CommitLevel = CommitLevel.DONE)
}
