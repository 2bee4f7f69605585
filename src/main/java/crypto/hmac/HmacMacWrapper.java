/*
 * Wraps a PrimitiveSet of Mac entries into an HmacMacPrimitive after checking that every entry
 * whose key is an HmacKeyWithPrefix carries an identifier equal to that key's own output prefix.
 * One mismatch throws GeneralSecurityException, and then no primitive is built. b() and c() both
 * report Mac.class.
 */
package crypto.hmac;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.logging.Logger;

/**
 * WrapperImpl for Mac.
 *
 * <p>
 * Implementation that wraps HMAC implementations into Mac primitive.
 */
public final class HmacMacWrapper implements qe.q {
    /**
     * Shared with HmacMacPrimitive, which logs here when a key matching the prefix fails to
     * verify.
     */
    public static final Logger logger = Logger.getLogger(HmacMacWrapper.class.getName());

    /**
     * A single zero byte that HmacMacPrimitive appends to the data for LEGACY entries in both
     * computeMac and verifyMac, so the two stay in step.
     */
    public static final byte[] LEGACY_SUFFIX = new byte[]{0};

    public static final HmacMacWrapper INSTANCE = new HmacMacWrapper();

    public HmacMacWrapper() {
    }

    @Override
    public final Object a(PrimitiveSet sBMACs) throws GeneralSecurityException {
        for (Object bMACs : sBMACs.getAll()) {
            for (PrimitiveSet.Entry b : (List<PrimitiveSet.Entry>) bMACs) {
                // Keys of other types pass through without a prefix check.
                if (b.getKey() instanceof HmacKeyWithPrefix) {
                    Bytes comparePrefixType = ((HmacKeyWithPrefix) b.getKey()).getOutputPrefix();
                    byte[] outputPrefix = b.getIdentifier();
                    Bytes actualPrefixType =
                            Bytes.copyFrom(outputPrefix);
                    if (!actualPrefixType.equals(comparePrefixType)) {
                        throw new GeneralSecurityException(
                                "Mac Key with parameters "
                                        + ((HmacKeyWithPrefix) b.getKey()).getParameters()
                                        + " has wrong output prefix ("
                                        + ((HmacKeyWithPrefix) b.getKey()).getOutputPrefix()
                                        + ") instead of ("
                                        + actualPrefixType
                                        + ")");
                    }
                }
            }
        }

        return new HmacMacPrimitive(sBMACs);
    }

    @Override
    public final Class b() {
        return Mac.class;
    }

    @Override
    public final Class c() {
        return Mac.class;
    }
}
