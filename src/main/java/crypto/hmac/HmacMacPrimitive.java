package crypto.hmac;

import a6.c0_2;

import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.subtle.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * Implementation of {@link Mac} which uses the keys of a primitive set
 * to compute and verify tags.
 */
public final class HmacMacPrimitive
        implements Mac {
    public final c0_2 primitiveSet;
    public final of.e_2 computeMonitor;
    public final of.e_2 verifyMonitor;

    public HmacMacPrimitive(c0_2 primitiveSet) {
        this.primitiveSet = primitiveSet;
        if (!((af.a_2) primitiveSet.e).a.isEmpty()) {
            xe.g_2 monitoringAnnotations = (xe.g_2) xe.h_2.b.a.get();
            xe.g_2 gack = monitoringAnnotations == null ? xe.h_2.c : monitoringAnnotations;
            xe.r_2.a(primitiveSet);
            gack.getClass();
            this.computeMonitor = xe.r_2.a;
            this.verifyMonitor = xe.r_2.a;
        } else {
            this.computeMonitor = xe.r_2.a;
            this.verifyMonitor = xe.r_2.a;
        }
    }

    @Override
    public final void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        // A tag must be longer than the 5-byte prefix, so at least one byte of tag remains. For
        // example, a 5-byte input is rejected before any lookup.
        if (mac.length <= 5) {
            this.verifyMonitor.getClass();
            oa.f_2.q("tag too short");
        } else {
            // The first 5 bytes select candidate entries, and only the remaining bytes are checked
            // as the tag.
            byte[] prefix = Arrays.copyOf(mac, 5);
            byte[] macNoPrefix = Arrays.copyOfRange(mac, 5, mac.length);

            for (qe.o_2 be : (List<qe.o_2>) this.primitiveSet.A(prefix)) {
                byte[] output;
                // LEGACY entries are computed over data plus LEGACY_SUFFIX, so verification must
                // append it exactly as computeMac() does.
                if (be.e.equals(OutputPrefixType.LEGACY)) {
                    output = Bytes.concat(data, HmacMacWrapper.LEGACY_SUFFIX);
                } else {
                    output = data;
                }

                try {
                    ((Mac) be.b).verifyMac(macNoPrefix, output);
                    this.verifyMonitor.getClass();
                    return;
                } catch (GeneralSecurityException e) {
                    HmacMacWrapper.logger.info("tag prefix matches a key, but cannot verify: " + e);
                }
            }

            // Entries under CryptoFormat.RAW_PREFIX are then tried with the whole, unsplit tag and
            // the unmodified data.
            for (qe.o_2 mTwo : (List<qe.o_2>)
                    this.primitiveSet.A(CryptoFormat.RAW_PREFIX)) {
                try {
                    ((Mac) mTwo.b).verifyMac(mac, data);
                    this.verifyMonitor.getClass();
                    return;
                } catch (GeneralSecurityException ignored) {
                }
            }

            // This is reached only when no candidate verified the tag.
            this.verifyMonitor.getClass();
            oa.f_2.q("invalid MAC");
        }
    }

    @Override
    public final byte[] computeMac(byte[] data)
            throws GeneralSecurityException {
        of.e_2 monitor = this.computeMonitor;
        // Tags are always computed with the primary entry, and its prefix is prepended. For
        // example, a 5-byte prefix and a 16-byte tag give 21 bytes.
        qe.o_2 primaryBMacForOutput = (qe.o_2) this.primitiveSet.d;
        byte[] output;
        if (primaryBMacForOutput.e.equals(OutputPrefixType.LEGACY)) {
            output = Bytes.concat(data, HmacMacWrapper.LEGACY_SUFFIX);
        } else {
            output = data;
        }

        try {
            byte[] prefix = primaryBMacForOutput.c;
            // A null prefix stays null; otherwise a copy is passed, not the entry's own array.
            byte[] prefixedMac = Bytes.concat(
                    prefix == null ? null : Arrays.copyOf(prefix, prefix.length),
                    ((Mac) primaryBMacForOutput.b).computeMac(output));
            int keyId = primaryBMacForOutput.f;
            monitor.getClass();
            return prefixedMac;
        } catch (GeneralSecurityException e) {
            monitor.getClass();
            throw e;
        }
    }
}
