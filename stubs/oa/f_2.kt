// Stand-in for Tink's outlined failure (an R8 helper): a security check that fails with its message (thrown as R8's
// outlined code throws it, undeclared).
package oa

import java.security.GeneralSecurityException

object f_2 {
    @JvmStatic
    fun q(message: String) {
        throw GeneralSecurityException(message)
    }
}
