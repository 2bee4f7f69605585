/*
 * Wraps one of two deferred network calls as a Runnable. Each constructor fixes kind and stores
 * its arguments in shared Object fields. The first pairs a P2pNetworkCallback with a Network and
 * LinkProperties for dispatchLinkPropertiesChanged. The second pairs a P2pHttpManager with a
 * Context and InetAddress for prepareAsync.
 */
package com.dravelio.wifi;

import android.content.Context;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;

public final class NetworkBindTask implements Runnable {
    // Selects which deferred call run() performs.
    public final int kind;
    public final Object owner;
    public final int netId;
    /**
     * The field names fit kind 1. For kind 0, context holds the Network and address holds the
     * LinkProperties, and run() casts them back by kind.
     */
    public final Object context;
    public final Object address;

    public NetworkBindTask(P2pHttpManager.P2pNetworkCallback owner, int netId, Network network, LinkProperties linkProperties) {
        this.kind = 0;
        this.owner = owner;
        this.netId = netId;
        this.context = network;
        this.address = linkProperties;
    }

    public NetworkBindTask(P2pHttpManager owner, Context context, int netId, InetAddress address) {
        this.kind = 1;
        this.owner = owner;
        this.context = context;
        this.netId = netId;
        this.address = address;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                P2pHttpManager.P2pNetworkCallback.dispatchLinkPropertiesChanged((P2pHttpManager.P2pNetworkCallback) owner, netId, (Network) context, (LinkProperties) address);
                break;
            // kind is final and set only by the two constructors, so this branch always means kind
            // 1.
            default:
                P2pHttpManager.prepareAsync((P2pHttpManager) owner, (Context) context, netId, (InetAddress) address);
                break;
        }
    }
}
