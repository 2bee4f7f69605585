// Stand-in for the Jedi view-model framework's subscription options and tuples (not served).
package com.bytedance.jedi.arch

/** How a selection of type [T] is delivered: with [uniqueOnly] a value equal to the last one delivered is skipped. */
class SubscriptionConfig<out T>(val uniqueOnly: Boolean = true)

data class Tuple1<out A>(val a: A)
