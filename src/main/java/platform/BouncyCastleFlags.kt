package platform

/** Whether BouncyCastle's JSSE provider is on the class path. */
object BouncyCastleFlags {
    @JvmField
    val isSupported: Boolean = try {
        Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, BouncyCastleFlags::class.java.classLoader)
        true
    } catch (_: ClassNotFoundException) {
        false
    }
}
