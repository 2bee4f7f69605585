/*
 * Wraps a deferred availability or loss report for one network as a Runnable. It passes the stored
 * netId and Network to the P2pNetworkCallback dispatch methods.
 */
package com.dravelio.wifi;

import android.net.Network;

public final class NetworkCallbackTask implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;
    public final P2pHttpManager.P2pNetworkCallback owner;
    public final int netId;
    public final Network network;

    public NetworkCallbackTask(P2pHttpManager.P2pNetworkCallback owner, int netId, Network network, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.netId = netId;
        this.network = network;
    }

    @Override
    public final void run() {
        // kind 0 reports the network as unavailable; any other value reports it as available.
        switch (kind) {
            case 0:
                int id = netId;
                Network net = network;
                P2pHttpManager.P2pNetworkCallback.dispatchUnavailable(owner, id, net);
                break;
            default:
                // id and net are declared under case 0 but stay in scope for the whole switch, so
                // this branch must assign them before use.
                id = netId;
                net = network;
                P2pHttpManager.P2pNetworkCallback.dispatchAvailable(owner, id, net);
                break;
        }
    }
}
