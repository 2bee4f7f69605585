// Stand-in for kotlinx.coroutines' closed-channel error (internal in the served library).
package app.errors

class ChannelClosedException(message: String) : IllegalStateException(message)
