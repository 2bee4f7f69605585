// Stand-in for Tink's PrimitiveSet.Entry under its R8 name: a key's primitive (b), output prefix (c), prefix type (e),
// key id (f) and key (h).
package qe;

import com.google.crypto.tink.proto.OutputPrefixType;

public final class o_2 {
    public final Object b;
    public final byte[] c;
    public final OutputPrefixType e;
    public final int f;
    public final Object h;

    public o_2(Object primitive, byte[] prefix, OutputPrefixType prefixType, int keyId, Object key) {
        this.b = primitive;
        this.c = prefix;
        this.e = prefixType;
        this.f = keyId;
        this.h = key;
    }
}
