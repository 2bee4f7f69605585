/*
 * LiveData that skips repeated values: the first setValue always dispatches, even null.
 */
package com.ss.android.ugc.aweme.utils

import androidx.lifecycle.MutableLiveData

class UniqueLiveData<T> : MutableLiveData<T>() {

    private var mOldValue: T? = null

    private var mIsFirst = true

    private fun setValueActual(value: T?) {
        mOldValue = value
        super.setValue(value)
    }

    override fun setValue(value: T?) {
        if (mIsFirst) {
            setValueActual(value)
            mIsFirst = false
            return
        }

        // After the first call, a value dispatches only when it differs from the last one by
        // equals.
        if (mOldValue != value) {
            setValueActual(value)
        }
    }
}
