/*
 * Signals, with no payload, that the editor's main track has changed.
 */
package com.volcengine.effectone.editorui.editorpro.event

import com.volcengine.effectone.event.OneEvent

class EditorMainTrackChangedEvent: OneEvent
