package app.core;

import android.os.IBinder;

import binder.AbstractProxy;

/**
 * Passes the binder, string and int straight to AbstractProxy and adds nothing of its own.
 */
public final class ServiceProxy extends AbstractProxy {
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
