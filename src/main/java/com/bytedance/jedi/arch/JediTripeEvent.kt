/*
 * Carries a three-value Triple as one Event payload.
 */
package com.bytedance.jedi.arch

class JediTripeEvent<A, B, C>(value: Triple<A, B, C>) : Event<Triple<A, B, C>>(value)
