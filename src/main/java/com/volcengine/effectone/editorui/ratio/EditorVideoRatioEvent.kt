package com.volcengine.effectone.editorui.ratio

import com.volcengine.effectone.event.OneEvent

/**
 * @Desc: 画布比例变化事件
 */
class EditorVideoRatioEvent : OneEvent
