/*
 * Builds a LiveData that republishes its source's values but drops any value equal to the one it
 * last published.
 */
package com.bytedance.ktx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> {
    val outputLiveData = MediatorLiveData<X>()
    outputLiveData.addSource(this, object : Observer<X> {
        var mFirstTime = true
        override fun onChanged(currentValue: X) {
            val previousValue = outputLiveData.value
            // The first value passes even if null; later ones pass only when they differ by equals
            // from the output's current value.
            if (mFirstTime
                    || previousValue == null && currentValue != null
                    || previousValue != null && previousValue != currentValue) {
                mFirstTime = false
                outputLiveData.setValue(currentValue)
            }
        }
    })
    return outputLiveData
}
