// Stand-in for an obfuscated library holder (its library is not known here): the callback a posted task reports to.
package h0;

public final class g1_2 {
    public final Object d;

    public g1_2(Object callback) {
        this.d = callback;
    }
}
