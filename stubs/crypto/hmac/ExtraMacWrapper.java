// Stand-in for Tink's ChunkedMacWrapper (its chunked MAC primitives are internal to the served library): it hands on
// the primary key's primitive.
package crypto.hmac;

import com.google.crypto.tink.PrimitiveSet;

public final class ExtraMacWrapper implements qe.q {
    public static final ExtraMacWrapper INSTANCE = new ExtraMacWrapper();

    private ExtraMacWrapper() {
    }

    @Override
    public Object a(PrimitiveSet set) {
        return set.getPrimary() == null ? null : set.getPrimary().getPrimitive();
    }

    @Override
    public Class b() {
        return ExtraMacWrapper.class;
    }

    @Override
    public Class c() {
        return com.google.crypto.tink.Mac.class;
    }
}
