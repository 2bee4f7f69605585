// Stand-in for an obfuscated holder of a coroutine scope (its library is not known here): the scope a posted task cancels.
package b0;

public final class h1_2 {
    public final kotlinx.coroutines.CoroutineScope e;

    public h1_2(kotlinx.coroutines.CoroutineScope scope) {
        this.e = scope;
    }
}
