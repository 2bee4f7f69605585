/*
 * Linearly interpolates float arrays for an animator, writing every result into the array it was
 * given and returning that same array.
 */
package com.bytedance.creativex.mediaimport.widget.gesture

import android.animation.TypeEvaluator

class FloatArrayEvaluator(private val mArray: FloatArray) :
    TypeEvaluator<FloatArray> {

    override fun evaluate(
        fraction: Float,
        startValue: FloatArray,
        endValue: FloatArray
    ): FloatArray {
        // The start and end arrays must hold at least as many elements as mArray.
        for (i in mArray.indices) {
            mArray[i] =
                (endValue[i] - startValue[i]) * fraction + startValue[i]
        }
        return mArray
    }
}
