/*
 * Wraps one deferred P2pConnection call as a Runnable so it can run later. kind picks the call and
 * value is its single argument.
 */
package com.dravelio.wifi;

public final class ConnectTask implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;
    public final P2pConnection owner;
    public final int value;

    public ConnectTask(P2pConnection owner, int value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 select their own calls. Every other value, not just 2, falls through to
        // onGroupRetry.
        switch (kind) {
            case 0:
                P2pConnection.retryConnectionInfo(owner, value);
                break;
            case 1:
                P2pConnection.dispatchConnectionSuccess(owner, value);
                break;
            default:
                P2pConnection.onGroupRetry(owner, value);
                break;
        }
    }
}
