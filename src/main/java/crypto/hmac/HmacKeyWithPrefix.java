package crypto.hmac;

/**
 * Provides a key with an output prefix.
 */
public abstract class HmacKeyWithPrefix extends com.google.crypto.tink.Key

{
    /**
     * Returns the parameters of this key.
     */
    public abstract com.google.crypto.tink.mac.MacParameters getParameters();

    /**
     * Returns the bytes prefixed to the primitive output.
     */
    public abstract com.google.crypto.tink.util.Bytes getOutputPrefix();
}
