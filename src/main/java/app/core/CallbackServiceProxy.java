package app.core;

import android.os.IBinder;

import binderproxy.BinderProxy;

/**
 * Passes the binder, string and int to BinderProxy, and adds only the CallbackBinder type.
 */
public final class CallbackServiceProxy extends BinderProxy implements CallbackBinder {
    public CallbackServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
