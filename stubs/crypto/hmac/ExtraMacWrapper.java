// Stand-in for Tink's ChunkedMacWrapper (its chunked MAC primitives are internal to the served library): it hands on
// the primary key's primitive.
package crypto.hmac;

public final class ExtraMacWrapper implements qe.q {
    public static final ExtraMacWrapper INSTANCE = new ExtraMacWrapper();

    private ExtraMacWrapper() {
    }

    @Override
    public Object a(a6.c0_2 set) {
        return set.d == null ? null : ((qe.o_2) set.d).b;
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
