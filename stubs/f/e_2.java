// Stand-in for androidx.activity's registry entry (CallbackAndContract, private in the served library): the callback
// results for its key go to.
package f;

public final class e_2 {
    public final b_2 a;

    public e_2(b_2 callback) {
        this.a = callback;
    }
}
