/*
 * Registers the HMAC wrappers, key managers, serialization objects and configs, running
 * registerAll once from the static initializer when the class is initialized. A second key manager
 * and the LegacyHmacKeyTemplates objects are added only when TinkFipsUtil.useOnlyFips() is false.
 */
package crypto.hmac;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.proto.RegistryConfig;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Methods to register all HmacKeys KeyTypes.
 */
abstract public class HmacRegistration {

    static {
        @SuppressWarnings("unchecked")
        re.g_2[] factories = new re.g_2[]{
                new re.g_2(11, Mac.class)
        };
        // The map is new and empty, so containsKey is false and the else branch, which calls
        // registerAll, always runs.
        HashMap map = new HashMap();
        re.g_2 factory = factories[0];
        if (map.containsKey(factory.a)) {
            kotlin.ranges.a_2.q(
                    ((Class<?>) factory.a).getCanonicalName(),
                    "KeyTypeManager constructed with duplicate factories for primitive ");
        } else {
            map.put((Class<?>) factory.a, factory);
            Class<?> clazz = factories[0].a;
            Collections.unmodifiableMap(map);
            int i = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;

            try {
                registerAll();
            } catch (GeneralSecurityException e) {
                // Wrapping the checked exception lets a registration failure surface from class
                // initialization, which cannot throw checked exceptions.
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    /**
     * Registers the MAC wrappers, the HMAC key managers and the HMAC serializations.
     */
    public static void registerAll() throws GeneralSecurityException {
        // HmacMacWrapper.INSTANCE is the single shared wrapper object, not a new one made per
        // call.
        qe.r_2.h(HmacMacWrapper.INSTANCE);
        qe.r_2.h(ExtraMacWrapper.INSTANCE);
        qe.r_2.f(new HmacKeyManager(), true);
        // The same xe.j.b object receives the manager, serializer, creator and template from
        // HmacKeyTemplates, and later the ones from LegacyHmacKeyTemplates.
        xe.j instance = xe.j.b;
        instance.e(HmacKeyTemplates.HMAC_KEY_MANAGER);
        instance.d(HmacKeyTemplates.HMAC_PARAMETERS_SERIALIZER);
        instance.c(HmacKeyTemplates.HMAC_KEY_CREATOR);
        instance.b(HmacKeyTemplates.HMAC_KEY_TEMPLATE);
        xe.i_2.b.a(HmacKeyManager.FIRST_CONFIG);
        if (!com.google.crypto.tink.config.internal.TinkFipsUtil.useOnlyFips()) {
            @SuppressWarnings("unchecked")
            re.g_2[] factories = new re.g_2[]{new re.g_2(10, Mac.class)};
            qe.r_2.f(new HmacKeyManager(com.google.crypto.tink.proto.AesCmacKey.class, factories), true);
            instance.e(LegacyHmacKeyTemplates.HMAC_KEY_MANAGER);
            instance.d(LegacyHmacKeyTemplates.HMAC_PARAMETERS_SERIALIZER);
            instance.c(LegacyHmacKeyTemplates.HMAC_KEY_CREATOR);
            instance.b(LegacyHmacKeyTemplates.HMAC_KEY_TEMPLATE);
            xe.i_2.b.a(HmacKeyManager.SECOND_CONFIG);
        }
    }
}
