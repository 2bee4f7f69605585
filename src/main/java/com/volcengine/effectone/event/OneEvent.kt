package com.volcengine.effectone.event

/**
 * effect专用事件总线的事件
 */
interface OneEvent {
}
