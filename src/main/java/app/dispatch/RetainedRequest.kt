package app.dispatch

import kotlin.jvm.internal.Ref

/**
 * A retained request's end (MultiTaskRunnable kind 0), run on the downloader's handler: the callback gets the
 * request's result, or null when it failed or never ran.
 */
class RetainedRequest(
    @JvmField val downloader: MediaDownloader,
    @JvmField val kind: Int,
    @JvmField val callback: Function1<*, *>,
    @JvmField val attempt: Ref.ObjectRef<Any?>,
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(attempt.element)
    }
}
