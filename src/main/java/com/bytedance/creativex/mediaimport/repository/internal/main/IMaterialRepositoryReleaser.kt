package com.bytedance.creativex.mediaimport.repository.internal.main

/**
 * A part of the repository that holds resources (cursors, subscriptions) to free when the
 * repository is released.
 */
interface IMaterialRepositoryReleaser {
    fun release()
}
