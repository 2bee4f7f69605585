// Stand-in for androidx.activity's registry entry (CallbackAndContract, private in the served library): the callback
// results for its key go to.
package f;

import androidx.activity.result.ActivityResultCallback;

public final class e_2 {
    public final ActivityResultCallback a;

    public e_2(ActivityResultCallback callback) {
        this.a = callback;
    }
}
