// Stand-ins for R8's outlined failures: Tink's registry failure (registering a second, different parser or serializer
// under a key fails with the message and the key), and an unexpected checked failure rethrown unchecked. Built with a
// kind, it is one of Tink's R8 lambdas.
package ve

import java.security.GeneralSecurityException

class d_2(@JvmField val kind: Int) {
    companion object {
        /** R8's outlined no-op that CommandDispatcher's kind 13 calls on a non-null value. */
        @JvmStatic
        fun d() {
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun h(key: Any?, message: String) {
            throw GeneralSecurityException(message + key)
        }

        /** An unexpected checked failure, rethrown unchecked. */
        @JvmStatic
        fun k(cause: Throwable) {
            throw RuntimeException(cause)
        }
    }
}
