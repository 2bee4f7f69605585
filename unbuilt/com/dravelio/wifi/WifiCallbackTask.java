/*
 * Wraps a deferred P2pHttpManager call that takes one int as a Runnable. kind 0 calls
 * resolveNetwork with arg, and any other value calls isCurrentGeneration with it.
 */
package com.dravelio.wifi;

public final class WifiCallbackTask implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;
    public final P2pHttpManager target;
    public final int arg;

    public WifiCallbackTask(P2pHttpManager target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                P2pHttpManager.resolveNetwork(target, arg);
                break;
            default:
                P2pHttpManager.isCurrentGeneration(target, arg);
                break;
        }
    }
}
