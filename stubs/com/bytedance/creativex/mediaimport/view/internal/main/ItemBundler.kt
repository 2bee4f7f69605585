// Stand-in for R8's merged function class of that name (its roles' library is not served): kind 29 is media3's cue to
// bundle function. Cues are held as their bundles here (see subtitle.TimedCues), so it gives a copy of the bundle.
package com.bytedance.creativex.mediaimport.view.internal.main

import android.os.Bundle
import com.google.common.base.Function

class ItemBundler(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = when (kind) {
        29 -> Bundle(input as Bundle)
        else -> throw UnsupportedOperationException("kind $kind")
    }
}
