// Stand-in for Tink's outlined failure (an R8 helper): a security check that fails with its message.
package oa

import java.security.GeneralSecurityException

object f_2 {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun q(message: String) {
        throw GeneralSecurityException(message)
    }
}
