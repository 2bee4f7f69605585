// Stand-in for Tink's KeySerializer under its R8 name (internal to the served library): by key class.
package xe;

public final class l_2 {
    public final Class<?> a;

    public l_2(Class<?> keyClass) {
        this.a = keyClass;
    }
}
