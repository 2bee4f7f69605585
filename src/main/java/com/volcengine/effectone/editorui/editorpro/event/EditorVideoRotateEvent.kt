package com.volcengine.effectone.editorui.editorpro.event

import com.volcengine.effectone.event.OneEvent

// 视频旋转事件
class EditorVideoRotateEvent(val degree: Int) : OneEvent
