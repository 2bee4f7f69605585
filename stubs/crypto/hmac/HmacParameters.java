// Stand-in for Tink's HmacParameters.HashType and Variant, which R8 merged into one class: each constant holds the
// served library's own value.
package crypto.hmac;

import com.google.crypto.tink.mac.HmacParameters.HashType;
import com.google.crypto.tink.mac.HmacParameters.Variant;

public final class HmacParameters {
    public static final HmacParameters SHA1 = new HmacParameters(HashType.SHA1);
    public static final HmacParameters SHA224 = new HmacParameters(HashType.SHA224);
    public static final HmacParameters SHA256 = new HmacParameters(HashType.SHA256);
    public static final HmacParameters SHA384 = new HmacParameters(HashType.SHA384);
    public static final HmacParameters SHA512 = new HmacParameters(HashType.SHA512);
    public static final HmacParameters RAW = new HmacParameters(Variant.NO_PREFIX);
    public static final HmacParameters CRUNCHY = new HmacParameters(Variant.CRUNCHY);
    public static final HmacParameters TINK = new HmacParameters(Variant.TINK);
    public static final HmacParameters LEGACY = new HmacParameters(Variant.LEGACY);

    /**
     * Holds either a HashType or a Variant, so one type covers both, unlike Tink's two separate
     * classes.
     */
    public final Object value;

    private HmacParameters(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
