/*
 * Implements ImageLoadingSwitcher as a singleton whose pause and resume calls do nothing.
 */
package com.bytedance.creativex.mediaimport.view.internal.scroller

object FrescoLoadingSwitcher : ImageLoadingSwitcher {

    override fun pauseImageRequests() {
    }

    override fun resumeImageRequests() {
    }
}
