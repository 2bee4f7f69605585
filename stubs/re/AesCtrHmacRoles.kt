// Stand-ins for Tink's AES-CTR-HMAC AEAD parameters, key and variant (the served tink-android 1.8 has none of them),
// under the R8 names app.dispatch4.VideoComposeHandler's key-builder role uses: the AES (b) and HMAC (c) key sizes
// and the variant (e); the variants TINK (h), CRUNCHY (i) and NO_PREFIX (j); the key (f_2) with its parameters, AES
// and HMAC key bytes, output prefix and ID.
package re

import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes

class j private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val h = j("TINK")
        @JvmField val i = j("CRUNCHY")
        @JvmField val j = j("NO_PREFIX")
    }
}

class k_2(@JvmField val b: Int, @JvmField val c: Int, @JvmField val e: j)

class f_2(
    @JvmField val a: k_2,
    @JvmField val b: SecretBytes,
    @JvmField val c: SecretBytes,
    @JvmField val d: Bytes,
    @JvmField val e: Int?
)
