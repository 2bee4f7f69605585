/*
 * Declares pausing and resuming of image requests.
 */
package com.bytedance.creativex.mediaimport.view.internal.scroller

interface ImageLoadingSwitcher {

    fun pauseImageRequests()

    fun resumeImageRequests()

    /**
     * Lets callers pass ImageLoadingSwitcher itself as a switcher that ignores both calls.
     */
    companion object NoOp : ImageLoadingSwitcher {

        override fun pauseImageRequests() {
        }

        override fun resumeImageRequests() {
        }
    }
}
