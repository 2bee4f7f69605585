/*
 * Lets a component receive an editor of any type and an optional NLEEditor.
 */
package com.bytedance.ies.nlemedia.nlesession.basecomponent

import com.bytedance.ies.nle.editor_jni.NLEEditor

internal interface INLEBaseComponent {

    fun <T> injectCoreReplayEditor(coreReplayEditor: T, nleEditor: NLEEditor? = null)
}
