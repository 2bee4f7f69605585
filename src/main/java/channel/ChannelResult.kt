package channel

/**
 * Result of a channel operation: either a value or a [Failed] marker, which is [Closed] when the channel was closed.
 */
@JvmInline
 public value class ChannelResult<out T>
@PublishedApi
internal constructor(
    @PublishedApi
    internal val holder: Any?
) {

    /**
     * Returns normally if this instance represents success.
     * Throws the close cause of a closed channel, or [IllegalStateException] if there is no cause
     * or the channel is not closed.
     */
    public fun getOrThrow() {
        // Any holder that is not a Failed marker counts as success, null included, so this returns
        // without throwing.
        if (holder !is Failed) return
        // Closed is only reached inside the failed branch, so a closed channel with a cause
        // rethrows that same throwable.
        if (holder is Closed) {
            val cause = holder.cause
            if (cause != null) throw cause
            error("Trying to call 'getOrThrow' on a channel closed without a cause")
        }
        error("Trying to call 'getOrThrow' on a failed result of a non-closed channel")
    }

    override fun toString(): String = when (holder) {
        is Closed -> holder.toString() // "Closed(...)"
        else -> "Value($holder)"
    }

    public companion object {

        /**
         * Shared Failed marker for results that hold no value.
         */
        @JvmField
        public val EMPTY: Failed = Failed()
    }
}
