// Stand-ins for R8's outlined failures: Tink's registry failure (registering a second, different parser or serializer
// under a key fails with the message and the key), and an unexpected checked failure rethrown unchecked.
package ve

import java.security.GeneralSecurityException

class d_2 {
    companion object {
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
