package app.core;

import android.os.IBinder;

import binderproxy.BinderProxy;

/**
 * Passes the binder, string and int straight to BinderProxy and adds nothing of its own.
 */
public final class ServiceProxy extends BinderProxy {
    public ServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
