/*
 * Event that carries the menu item whose tool was clicked.
 */
package com.volcengine.effectone.menu

import com.volcengine.effectone.event.OneEvent

data class MenuToolClickEvent(val item: IMenuItem) : OneEvent
