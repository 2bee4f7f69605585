/*
 * Abstract Binder implementing CallbackBinder, exposing INITIAL_STATE, which is set to 0.
 */
package app.core;

public abstract class BaseFlagsHolder extends android.os.Binder implements CallbackBinder {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }
}
