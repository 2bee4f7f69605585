// Stand-in for Tink's AesCmacProtoSerialization (R8 named it beside the HMAC one): the serialization objects of
// AES-CMAC keys, by the served library's key and parameters classes.
package crypto.hmac;

import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.util.Bytes;

public final class LegacyHmacKeyTemplates {
    private static final Bytes TYPE_URL = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesCmacKey");

    public static final xe.k_2 HMAC_PARAMETERS_SERIALIZER = new xe.k_2(TYPE_URL);
    public static final xe.c_2 HMAC_KEY_CREATOR = new xe.c_2(AesCmacParameters.class);
    public static final xe.l_2 HMAC_KEY_MANAGER = new xe.l_2(AesCmacKey.class);
    public static final xe.a_2 HMAC_KEY_TEMPLATE = new xe.a_2(TYPE_URL, new ve.d_2(23));

    private LegacyHmacKeyTemplates() {
    }
}
