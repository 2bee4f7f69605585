package com.volcengine.effectone.editorui.editorpro.event

import com.volcengine.effectone.event.OneEvent

// 取消选中转场事件
class EditorUnselectTransitionEvent : OneEvent
