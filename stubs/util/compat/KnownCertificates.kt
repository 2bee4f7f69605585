// Stand-in for Play services' known Google signing certificates (Play services is not served, and Google's
// certificates are not had here): the one known certificate is empty, which no signed package's is, so no package
// is taken as Google-signed.
package util.compat

/** A certificate's encoded bytes; two are equal when their bytes are. */
open class CertificateData(private val bytes: ByteArray) {
    fun bytes(): ByteArray = bytes

    override fun equals(other: Any?): Boolean = other is CertificateData && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}

/** A package's certificate, read from its signature. */
class CertificateBytes(bytes: ByteArray) : CertificateData(bytes)

object KnownCertificates {
    @JvmField
    val ALL_CERTIFICATES: Array<CertificateData> = arrayOf(CertificateData(ByteArray(0)))

    @JvmField
    val ALL_CERTIFICATE_BYTES: List<ByteArray> = ALL_CERTIFICATES.map { it.bytes() }

    @JvmField
    val RELEASE_CERTIFICATE_BYTES: List<ByteArray> = ALL_CERTIFICATE_BYTES
}
