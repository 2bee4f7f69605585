/*
 * Carries a timeline position and an NLE seek flag for a seek request.
 */
package com.volcengine.effectone.editorui.editorpro.event

import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.effectone.event.OneEvent

class EditorSeekEvent(val time: Long, val seekFlag: NLESeekFlag) : OneEvent
