// Stand-in for Tink's outlined registry failure (an R8 helper): registering a second, different parser or
// serializer under a key fails with the message and the key. Built with a kind, it is one of Tink's R8 lambdas.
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
    }
}
