// Stand-in for androidx.activity's ActivityResultRegistry state (private in the served library): request codes to
// keys, the callbacks of the keys, the keys launched and not yet answered, results waiting for a callback, and the
// results delivered through dispatchResult (an unanswered one is kept as an ActivityResult).
package f;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class h_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Map<String, e_2> e = new HashMap<>();
    public final Map<String, Object> f = new HashMap<>();
    public final Bundle g = new Bundle();

    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        ActivityResult result = new ActivityResult(resultCode, data);
        e_2 entry = e.get(key);
        if (entry == null || entry.a == null || !d.remove(key)) {
            f.remove(key);
            g.putParcelable(key, result);
            return true;
        }
        entry.a.onActivityResult(result);
        return true;
    }
}
