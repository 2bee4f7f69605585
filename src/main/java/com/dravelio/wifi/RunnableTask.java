/*
 * Wraps one deferred listener or connection call as a Runnable, with target holding the object the
 * call acts on.
 */
package com.dravelio.wifi;

public final class RunnableTask implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;
    public final Object target;

    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // target is cast to the type that kind implies, so a mismatched pair fails with
        // ClassCastException only when run() executes. Any kind other than 0 and 1 treats target
        // as a WifiApConnection.
        switch (kind) {
            case 0:
                P2pConnection.ConnectListener.invokeReconnect((P2pConnection.ConnectListener) target);
                break;
            case 1:
                P2pConnection.StopDiscoverListener.invokeRetryStop((P2pConnection.StopDiscoverListener) target);
                break;
            default:
                ((WifiApConnection) target).checkConnected();
                break;
        }
    }
}
