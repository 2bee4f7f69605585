/*
 * Carries a two-value Pair as one Event payload.
 */
package com.bytedance.jedi.arch

class JediPairEvent<A, B>(value: Pair<A, B>) : Event<Pair<A, B>>(value)
