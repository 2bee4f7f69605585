/*
 * Holds one MessageDigest in a public final field set at construction.
 */
package diskcache;

import java.security.MessageDigest;

public final class DigestHolder {

    public final MessageDigest digest;

    public DigestHolder(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }
}
