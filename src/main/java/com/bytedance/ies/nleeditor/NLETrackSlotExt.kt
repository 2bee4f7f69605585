/*
 * Casts a slot's main segment to the requested segment type by reflectively calling that type's
 * static dynamicCast method.
 */
package com.bytedance.ies.nleeditor

import com.bytedance.ies.nle.editor_jni.NLENode
import com.bytedance.ies.nle.editor_jni.NLESegment
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

inline fun <reified SEGMENT : NLESegment> NLETrackSlot.getMainSegment(): SEGMENT? {
    return SEGMENT::class.java.getMethod("dynamicCast", NLENode::class.java).invoke(null, this.mainSegment) as SEGMENT?
}
