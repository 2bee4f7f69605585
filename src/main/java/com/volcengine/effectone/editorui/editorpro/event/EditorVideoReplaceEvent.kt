package com.volcengine.effectone.editorui.editorpro.event

import com.volcengine.effectone.event.OneEvent

// 替换媒体事件
class EditorVideoReplaceEvent : OneEvent
