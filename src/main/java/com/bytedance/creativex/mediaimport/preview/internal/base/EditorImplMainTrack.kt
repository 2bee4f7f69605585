@file:JvmName("EditorImplMainTrack")

package com.bytedance.creativex.mediaimport.preview.internal.base

import com.bytedance.ies.nle.editor_jni.NLETrack
import com.volcengine.easyeditor.impl.EditorImpl

/** The main track of the model the editor works on. */
internal val EditorImpl.mainTrack2: NLETrack?
    get() = nleEditor.model.mainTrack
