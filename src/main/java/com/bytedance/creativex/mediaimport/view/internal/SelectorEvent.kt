/*
 * Two stateless singleton events that carry no data, so callers can compare them by identity.
 */
package com.bytedance.creativex.mediaimport.view.internal

sealed class SelectorEvent {
    object Confirm : SelectorEvent()
    object ClearClick : SelectorEvent()
}
