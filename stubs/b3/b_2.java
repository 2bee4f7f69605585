// Stand-in for an obfuscated receiver registration (its library is not known here): the context and the receiver that
// a posted task unregisters.
package b3;

public final class b_2 {
    public final Object c;
    public final Object d;

    public b_2(Object context, a_2 receiver) {
        this.c = context;
        this.d = receiver;
    }
}
