/*
 * Holds the shared HMAC serialization objects and turns proto HashType and OutputPrefixType values
 * into matching HmacParameters constants. Both converters reject any value outside their listed
 * cases with a GeneralSecurityException that reports the enum's number.
 * HmacRegistration.registerAll passes the four static objects to xe.j.b.
 */
package crypto.hmac;

import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

/**
 * Serialization objects for HMAC keys and conversions from proto enums to {@link HmacParameters} values.
 */
abstract public class HmacKeyTemplates {

    /**
     * One type URL is passed to both the parameters serializer and the key template, so the two
     * are built on the same key type.
     */
    private static final Bytes TYPE_URL = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.HmacKey");

    public static final xe.k_2 HMAC_PARAMETERS_SERIALIZER = new xe.k_2(TYPE_URL);

    public static final xe.c_2 HMAC_KEY_CREATOR = new xe.c_2(HmacKeyFormat.class);

    public static final xe.l_2 HMAC_KEY_MANAGER = new xe.l_2(HmacKey.class);

    public static final xe.a_2 HMAC_KEY_TEMPLATE = new xe.a_2(TYPE_URL, new ve.d_2(22));

    /**
     * Five hash types are mapped, for example SHA256 returns HmacParameters.SHA256, and any other
     * value throws.
     */
    public static HmacParameters hashTypeToParams(HashType hashType) throws GeneralSecurityException {
        return switch (hashType) {
            case SHA1 -> HmacParameters.SHA1;
            case SHA224 -> HmacParameters.SHA224;
            case SHA256 -> HmacParameters.SHA256;
            case SHA384 -> HmacParameters.SHA384;
            case SHA512 -> HmacParameters.SHA512;
            default -> throw new GeneralSecurityException("Unable to parse HashType: " + hashType.getNumber());
        };
    }

    /**
     * RAW, CRUNCHY, TINK and LEGACY each map to the same-named constant, and other values throw
     * with their number.
     */
    public static HmacParameters outputPrefixToParams(OutputPrefixType outputPrefixType)
            throws GeneralSecurityException {
        return switch (outputPrefixType) {
            case RAW -> HmacParameters.RAW;
            case CRUNCHY -> HmacParameters.CRUNCHY;
            case TINK -> HmacParameters.TINK;
            case LEGACY -> HmacParameters.LEGACY;
            default -> throw new GeneralSecurityException(
                    "Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        };
    }
}
