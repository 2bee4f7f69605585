/*
 * Wraps one deferred Wi-Fi action as a Runnable. first and second are its two arguments, cast back
 * by kind when run() executes.
 */
package com.dravelio.wifi;

public final class WifiActionTask implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;
    public final Object first;
    public final Object second;

    public WifiActionTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // 0 removes a pending request from a P2pHttpManager, and 1 calls startRetryDiscover for a
        // listener. Any other value resets the manager with second as the reason text.
        switch (kind) {
            case 0:
                P2pHttpManager.removeRequest((P2pHttpManager) first, (P2pHttpManager.PendingRequest) second);
                break;
            case 1:
                P2pConnection.DiscoverListener.startRetryDiscover((P2pConnection.DiscoverListener) first, (ConnectionListener) second);
                break;
            default:
                P2pHttpManager.resetWithReason((P2pHttpManager) first, (String) second);
                break;
        }
    }
}
