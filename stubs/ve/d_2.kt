// Stand-in for Tink's outlined registry failure (an R8 helper): registering a second, different parser or
// serializer under a key fails with the message and the key.
package ve

import java.security.GeneralSecurityException

class d_2 {
    companion object {
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun h(key: Any?, message: String) {
            throw GeneralSecurityException(message + key)
        }
    }
}
