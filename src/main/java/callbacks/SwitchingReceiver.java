package callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;

import app.events.NetworkTypeMonitor;
import app.events.TaskRunnable;

/** Broadcast receiver (R8-merged); kind 2: a connectivity change makes its network monitor read the network again. */
public final class SwitchingReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public SwitchingReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((Executor) ((NetworkTypeMonitor) owner).executor).execute(new TaskRunnable(1, this, context));
    }
}
