package app.core;

import android.os.IBinder;

import binder.AbstractProxy;

/**
 * Passes the binder, string and int to AbstractProxy, and adds only the CallbackBinder type.
 */
public final class CallbackServiceProxy extends AbstractProxy implements CallbackBinder {
    public CallbackServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
