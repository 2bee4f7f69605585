/*
 * Carries one fragment tag as a OneEvent for the event bus.
 */
package com.volcengine.effectone.event

class PageShowEvent(val fragmentTag: String): OneEvent
