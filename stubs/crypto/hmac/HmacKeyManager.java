// Stand-in for Tink's HMAC and AES-CMAC key type managers, which R8 merged into one class: the key proto class and
// primitive factories it is built with; the named key templates of each (the served library's own templates).
package crypto.hmac;

import com.google.crypto.tink.mac.AesCmacKeyManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HmacKeyManager {
    public static final Map<String, Object> FIRST_CONFIG;
    public static final Map<String, Object> SECOND_CONFIG;

    static {
        Map<String, Object> hmac = new HashMap<>();
        hmac.put("HMAC_SHA256_128BITTAG", com.google.crypto.tink.mac.HmacKeyManager.hmacSha256HalfDigestTemplate());
        hmac.put("HMAC_SHA256_256BITTAG", com.google.crypto.tink.mac.HmacKeyManager.hmacSha256Template());
        hmac.put("HMAC_SHA512_256BITTAG", com.google.crypto.tink.mac.HmacKeyManager.hmacSha512HalfDigestTemplate());
        hmac.put("HMAC_SHA512_512BITTAG", com.google.crypto.tink.mac.HmacKeyManager.hmacSha512Template());
        FIRST_CONFIG = Collections.unmodifiableMap(hmac);
        Map<String, Object> cmac = new HashMap<>();
        cmac.put("AES256_CMAC", AesCmacKeyManager.aes256CmacTemplate());
        cmac.put("AES256_CMAC_RAW", AesCmacKeyManager.rawAes256CmacTemplate());
        SECOND_CONFIG = Collections.unmodifiableMap(cmac);
    }

    public final Class<?> keyClass;
    public final re.g_2[] factories;

    public HmacKeyManager() {
        this(com.google.crypto.tink.proto.HmacKey.class, new re.g_2[]{new re.g_2(11, com.google.crypto.tink.Mac.class)});
    }

    public HmacKeyManager(Class<?> keyClass, re.g_2[] factories) {
        this.keyClass = keyClass;
        this.factories = factories;
    }
}
