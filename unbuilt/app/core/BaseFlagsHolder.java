package app.core;

public abstract class BaseFlagsHolder extends ge.d_2 implements CallbackBinder {

    public static final int INITIAL_STATE;

    static {
        // Set in a static block, so INITIAL_STATE is not a compile-time constant.
        INITIAL_STATE = 0;
    }
}
