// Stand-in for Tink's outlined state failure (an R8 helper R8 left in this package): an unknown value, named.
package com.bytedance.creativex.mediaimport.view.internal.main

object d_2 {
    @JvmStatic
    fun q(value: Any?, message: String) {
        throw IllegalStateException(message + value)
    }
}
