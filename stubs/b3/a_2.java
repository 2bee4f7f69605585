// Stand-in for an obfuscated broadcast receiver of a library (its library is not known here): whether it is armed, and
// the owner it tells when a posted check finds it armed.
package b3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class a_2 extends BroadcastReceiver {
    public final Armed c = new Armed();
    public final Owner a;

    public a_2(Owner owner) {
        this.a = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        c.b = true;
    }

    public static final class Armed {
        public boolean b;
    }

    public static final class Owner {
        public final Target a;

        public Owner(Target target) {
            this.a = target;
        }
    }

    public interface Target {
        void F(int reason, boolean value);
    }
}
