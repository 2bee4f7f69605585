package crypto.hmac;

/**
 * Provides a key with an output prefix.
 */
public abstract class HmacKeyWithPrefix extends qe.c_2

{
    /**
     * Returns the parameters of this key.
     */
    public abstract re.c_2 getParameters();

    /**
     * Returns the bytes prefixed to the primitive output.
     */
    public abstract ef.a_2 getOutputPrefix();
}
