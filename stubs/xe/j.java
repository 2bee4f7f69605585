// Stand-in for Tink's MutableSerializationRegistry under its R8 name (internal to the served library): the global
// instance (b) with its key serializers (e), parameters parsers (d), parameters serializers (c) and key parsers (b),
// each indexed as Tink does; registering a different one under a taken index fails.
package xe;

import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class j {
    public static final j b = new j();

    public final Map<s_2, Object> keySerializers = new HashMap<>();
    public final Map<s_2, Object> keyParsers = new HashMap<>();
    public final Map<s_2, Object> parametersSerializers = new HashMap<>();
    public final Map<s_2, Object> parametersParsers = new HashMap<>();

    private static void put(Map<s_2, Object> map, s_2 index, Object value) throws GeneralSecurityException {
        Object existing = map.get(index);
        if (existing != null && !existing.equals(value)) {
            ve.d_2.h(index, "Attempt to register non-equal serializer or parser for already existing object of type: ");
        }
        map.put(index, value);
    }

    public synchronized void e(l_2 serializer) throws GeneralSecurityException {
        put(keySerializers, new s_2(ProtoKeySerialization.class, serializer.a), serializer);
    }

    public synchronized void d(k_2 parser) throws GeneralSecurityException {
        put(parametersParsers, new s_2(ProtoParametersSerialization.class, parser.a), parser);
    }

    public synchronized void c(c_2 serializer) throws GeneralSecurityException {
        put(parametersSerializers, new s_2(ProtoParametersSerialization.class, serializer.a), serializer);
    }

    public synchronized void b(a_2 parser) throws GeneralSecurityException {
        put(keyParsers, new s_2(ProtoKeySerialization.class, parser.a), parser);
    }
}
