package app.core;

import android.os.IInterface;

/** The binder interface of a remote callback: what a callback proxy is handed out as. */
public interface CallbackBinder extends IInterface {
}
