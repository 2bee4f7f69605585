/*
 * Declares an empty class with no members or behaviour.
 */
package com.volcengine.effectone.ui

class EffectOneNavigator
