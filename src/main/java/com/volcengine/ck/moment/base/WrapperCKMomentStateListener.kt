/*
 * Implements every listener callback as a no-op, so subclasses override only those they need.
 */
package com.volcengine.ck.moment.base

open class WrapperCKMomentStateListener() : ICKMomentStateListener {
    override fun onUpdate() {

    }

    override fun onProgress(progress: Int) {

    }

    override fun didStart() {

    }

    override fun didFinish() {

    }
}
