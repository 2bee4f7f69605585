package com.volcengine.effectone.editorui.editorpro.event

import com.volcengine.effectone.event.OneEvent
import timeline.DragTarget

/**
 * 根据当前时间去找到时间轴中的 slot
 * 并选中它
 */
class EditorSelectMainTrackSlotByTimeEvent(val trackStyle: DragTarget = DragTarget.LINE) : OneEvent
