// R8 merged several small library classes into this one (no first-commit file holds it; the code names it under
// Flutter's package): each constructor makes one of them. (int, boolean): a value holder of Guava's toString helper,
// b the value, c the next holder.
package io.flutter.plugin.editing;

public class g_2 {
    public final int kind;
    public Object b;
    public Object c;

    public g_2(int kind, boolean unused) {
        this.kind = kind;
    }
}
