/*
 * Computes and verifies MAC tags over the keys in a PrimitiveSet. computeMac always uses the
 * primary entry and returns its identifier bytes followed by the tag; for LEGACY entries it first
 * appends HmacMacWrapper.LEGACY_SUFFIX to the data. verifyMac splits off a five-byte prefix and
 * tries each entry filed under that prefix. It then tries the entries under
 * CryptoFormat.RAW_PREFIX with the whole tag, returning on the first success. Instances come from
 * HmacMacWrapper.a, which has already checked each prefixed key's identifier against its key.
 */
package crypto.hmac;

import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.internal.MonitoringUtil;
import com.google.crypto.tink.internal.MutableMonitoringRegistry;
import com.google.crypto.tink.monitoring.MonitoringClient;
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
    /**
     * The set is kept as given and read on each call, so its primary entry and its prefix lookups
     * decide every result.
     */
    public final PrimitiveSet primitiveSet;
    public final MonitoringClient.Logger computeMonitor;
    public final MonitoringClient.Logger verifyMonitor;

    public HmacMacPrimitive(PrimitiveSet primitiveSet) {
        this.primitiveSet = primitiveSet;
        // Both branches set the two loggers to MonitoringUtil.DO_NOTHING_LOGGER, so neither
        // compute nor verify records anything here.
        if (primitiveSet.hasAnnotations()) {
            MonitoringClient monitoringClient = MutableMonitoringRegistry.globalInstance().getMonitoringClient();
            MonitoringUtil.getMonitoringKeysetInfo(primitiveSet);
            monitoringClient.getClass();
            this.computeMonitor = MonitoringUtil.DO_NOTHING_LOGGER;
            this.verifyMonitor = MonitoringUtil.DO_NOTHING_LOGGER;
        } else {
            this.computeMonitor = MonitoringUtil.DO_NOTHING_LOGGER;
            this.verifyMonitor = MonitoringUtil.DO_NOTHING_LOGGER;
        }
    }

    @Override
    public final void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        // A tag of five bytes or fewer has no room for both a prefix and a MAC, so it skips both
        // lookups; a tag of exactly five bytes lands here too.
        if (mac.length <= 5) {
            this.verifyMonitor.getClass();
            oa.f_2.q("tag too short");
        } else {
            // For example, a 21-byte tag gives a 5-byte prefix, used to look up entries, and a
            // 16-byte remainder that is passed to each entry's verifyMac.
            byte[] prefix = Arrays.copyOf(mac, 5);
            byte[] macNoPrefix = Arrays.copyOfRange(mac, 5, mac.length);

            for (PrimitiveSet.Entry be : (List<PrimitiveSet.Entry>) this.primitiveSet.getPrimitive(prefix)) {
                byte[] output;
                // LEGACY entries are computed over data plus LEGACY_SUFFIX, so verification must
                // append it exactly as computeMac() does.
                if (be.getOutputPrefixType().equals(OutputPrefixType.LEGACY)) {
                    output = Bytes.concat(data, HmacMacWrapper.LEGACY_SUFFIX);
                } else {
                    output = data;
                }

                try {
                    ((Mac) be.getPrimitive()).verifyMac(macNoPrefix, output);
                    this.verifyMonitor.getClass();
                    return;
                } catch (GeneralSecurityException e) {
                    // A failure is logged and the loop moves on, since another key can share the
                    // same prefix.
                    HmacMacWrapper.logger.info("tag prefix matches a key, but cannot verify: " + e);
                }
            }

            // Entries under CryptoFormat.RAW_PREFIX are then tried with the whole, unsplit tag and
            // the unmodified data.
            for (PrimitiveSet.Entry mTwo : (List<PrimitiveSet.Entry>)
                    this.primitiveSet.getPrimitive(CryptoFormat.RAW_PREFIX)) {
                try {
                    ((Mac) mTwo.getPrimitive()).verifyMac(mac, data);
                    this.verifyMonitor.getClass();
                    return;
                } catch (GeneralSecurityException ignored) {
                }
            }

            // Reached only when no prefixed or raw entry accepts the tag.
            this.verifyMonitor.getClass();
            oa.f_2.q("invalid MAC");
        }
    }

    @Override
    public final byte[] computeMac(byte[] data)
            throws GeneralSecurityException {
        MonitoringClient.Logger monitor = this.computeMonitor;
        // Only the primary entry computes; the other keys in the set are used only for
        // verification.
        PrimitiveSet.Entry primaryBMacForOutput = this.primitiveSet.getPrimary();
        byte[] output;
        if (primaryBMacForOutput.getOutputPrefixType().equals(OutputPrefixType.LEGACY)) {
            output = Bytes.concat(data, HmacMacWrapper.LEGACY_SUFFIX);
        } else {
            output = data;
        }

        try {
            // getIdentifier() keeps a null prefix null and otherwise passes a copy, not the entry's
            // own array.
            byte[] prefixedMac = Bytes.concat(
                    primaryBMacForOutput.getIdentifier(),
                    ((Mac) primaryBMacForOutput.getPrimitive()).computeMac(output));
            int keyId = primaryBMacForOutput.getKeyId();
            monitor.getClass();
            return prefixedMac;
        } catch (GeneralSecurityException e) {
            monitor.getClass();
            throw e;
        }
    }
}
