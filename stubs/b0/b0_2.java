// Stand-in for an obfuscated holder of a coroutine scope (its library is not known here): the scope a posted task cancels.
package b0;

public final class b0_2 {
    public final kotlinx.coroutines.CoroutineScope a;

    public b0_2(kotlinx.coroutines.CoroutineScope scope) {
        this.a = scope;
    }
}
