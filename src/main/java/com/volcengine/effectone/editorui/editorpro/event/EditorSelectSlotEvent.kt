/*
 * Requests selecting the given track slot; the drag target defaults to DragTarget.LINE.
 */
package com.volcengine.effectone.editorui.editorpro.event

import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.effectone.event.OneEvent
import timeline.DragTarget

class EditorSelectSlotEvent(val slotToSelect: NLETrackSlot, val trackStyle: DragTarget = DragTarget.LINE) : OneEvent
