// Stand-in for Tink's PrimitiveFactory under its R8 name (an R8 lambda; kind picks the primitive it makes): the
// primitive class it gives (a).
package re;

public final class g_2 {
    public final int kind;
    public final Class a;

    public g_2(int kind, Class primitiveClass) {
        this.kind = kind;
        this.a = primitiveClass;
    }
}
