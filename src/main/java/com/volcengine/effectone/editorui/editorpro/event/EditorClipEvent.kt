package com.volcengine.effectone.editorui.editorpro.event

import com.volcengine.effectone.event.OneEvent

// 剪切点事件
class EditorClipEvent : OneEvent
