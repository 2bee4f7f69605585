// Stand-ins for Tink's AES-CTR-HMAC AEAD parameters, key and variant (the served tink-android 1.8 has none of them),
// under the R8 names app.dispatch4.VideoComposeHandler's key-builder role uses: the AES (b) and HMAC (c) key sizes
// and the variant (e); the variants TINK (h), CRUNCHY (i) and NO_PREFIX (j).
package re

class j private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val h = j("TINK")
        @JvmField val i = j("CRUNCHY")
        @JvmField val j = j("NO_PREFIX")
    }
}

class k_2(@JvmField val b: Int, @JvmField val c: Int, @JvmField val e: j)

class f_2
