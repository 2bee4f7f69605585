/*
 * Coordinates nested listener objects and posted tasks through the shared fields of one
 * P2pConnection. Each listener and posted step carries the generation it was created under and
 * does nothing once connectWifi or disconnect has raised it. connectAttempts counts connect calls
 * across all retry paths and is reset only by connectWifi. connected becomes true only through
 * dispatchConnectionSuccess, and checkConnected pairs it with a non-empty base URL from
 * WifiInfoProvider. Several public static methods take the owner or listener as an argument and
 * repeat the generation check before acting.
 */
package com.dravelio.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.text.TextUtils;

import com.dravelio.glasses.util.BleLog;
import com.dravelio.handler.MainThreadHandler;

/**
 * Joins the group the glasses own over Wi-Fi Direct, with the name and passphrase the phone sent
 * them. Discovery is (re)started, the phone connects as a client, and the connection info is
 * polled until the group is formed; then the HTTP client is bound to the group's network and the
 * link counts as up once the glasses' base URL is known. Failed steps are retried after
 * RETRY_DELAY_MS, a connection up to MAX_CONNECT_ATTEMPTS times. Work of an earlier connectWifi
 * (an older generation) is dropped.
 */
public class P2pConnection implements WifiConnection {
    /**
     * Delay before a retried discovery or stop, a retried refused connect, and each
     * connection-info poll.
     */
    private static final long RETRY_DELAY_MS = 1000L;
    /**
     * connect() counts every call including the first, so a refused or groupless connect is
     * retried only while fewer than three have been made.
     */
    private static final int MAX_CONNECT_ATTEMPTS = 3;
    /**
     * requestInfo starts at 0 and reschedules while attempt is below 10, so one connect gets up to
     * 11 queries, about 10 seconds of waiting.
     */
    private static final int MAX_INFO_ATTEMPTS = 10;

    private WifiP2pManager manager;
    private WifiP2pManager.Channel channel;
    private Context context;
    private String ssid;
    private String password;
    private ConnectionListener listener;
    /**
     * Raised by connectWifi and disconnect; listeners and posted lambdas compare the value they
     * captured with this and drop themselves when they differ.
     */
    private int generation;
    private int connectAttempts;
    /**
     * Group formed; checkConnected also needs the base URL before reporting.
     */
    private boolean connected;

    @Override
    public void connectWifi(Context context, String ssid, String password, ConnectionListener listener) {
        // Application context, so an activity passed in is not retained here.
        this.context = context.getApplicationContext();
        this.ssid = ssid;
        this.password = password;
        this.listener = listener;
        // Raising the generation first makes callbacks still pending from an earlier connectWifi
        // do nothing.
        generation++;
        connectAttempts = 0;
        connected = false;
        manager = (WifiP2pManager) this.context.getSystemService(Context.WIFI_P2P_SERVICE);
        // getSystemService returns null where Wi-Fi Direct is absent; the listener is told once
        // and no channel is made.
        if (manager == null) {
            BleLog.e("p2p not supported");
            listener.onFailed();
            return;
        }
        // Channel callbacks are delivered on the main looper.
        channel = manager.initialize(this.context, Looper.getMainLooper(), null);
        discover();
    }

    @SuppressLint("MissingPermission")
    private void discover() {
        // Success or failure arrives in DiscoverListener, which carries the current generation.
        manager.discoverPeers(channel, new DiscoverListener(this, generation));
    }

    @SuppressLint("MissingPermission")
    private void connect() {
        // Counted before the request, so ConnectListener and onGroupRetry compare against attempts
        // already made.
        connectAttempts++;
        // The group is joined by network name and passphrase alone; no peer address is set.
        WifiP2pConfig config = new WifiP2pConfig.Builder()
                .setNetworkName(ssid)
                .setPassphrase(password)
                .build();
        manager.connect(channel, config, new ConnectListener(this, generation));
    }

    @SuppressLint("MissingPermission")
    private void requestInfo(int attempt) {
        // Captured so a poll answered or rescheduled after a new connectWifi or disconnect is
        // dropped.
        final int current = generation;
        manager.requestConnectionInfo(channel, (WifiP2pInfo info) -> {
            if (current != generation) {
                return;
            }
            // The HTTP client is prepared on the owner's address under this generation;
            // ConnectTask is posted with zero delay, so it runs after this callback returns.
            if (info != null && info.groupFormed && info.groupOwnerAddress != null) {
                P2pHttpManager.getInstance().prepareAsync(context, current, info.groupOwnerAddress);
                MainThreadHandler.postDelayed(new ConnectTask(this, current, 1), 0);
            } else if (attempt < MAX_INFO_ATTEMPTS) {
                MainThreadHandler.postDelayed(() -> {
                    if (current == generation) {
                        requestInfo(attempt + 1);
                    }
                }, RETRY_DELAY_MS);
            } else {
                // The poll at attempt 10 still shows no group, so ConnectTask is posted with 2
                // rather than 1.
                MainThreadHandler.postDelayed(new ConnectTask(this, current, 2), 0);
            }
        });
    }

    /**
     * No generation check here; the poll's own callback still checks.
     */
    public static void retryConnectionInfo(P2pConnection owner, int attempt) {
        owner.requestInfo(attempt);
    }

    /**
     * Ignored for a stale generation; otherwise marks the group up and reports success if the base
     * URL is known too.
     */
    public static void dispatchConnectionSuccess(P2pConnection owner, int generation) {
        if (generation != owner.generation) {
            return;
        }
        owner.connected = true;
        owner.checkConnected();
    }

    /**
     * The group did not form: connect again while attempts remain, else fail.
     */
    public static void onGroupRetry(P2pConnection owner, int generation) {
        if (generation != owner.generation) {
            return;
        }
        // Shares the count with ConnectListener, so group retries and refused connects together
        // stay within three connect calls.
        if (owner.connectAttempts < MAX_CONNECT_ATTEMPTS) {
            owner.connect();
        } else if (owner.listener != null) {
            owner.listener.onFailed();
        }
    }

    @Override
    public void disconnect() {
        // Every outstanding callback of the previous attempt becomes a no-op.
        generation++;
        connected = false;
        P2pHttpManager.getInstance().disposeAsync("p2p_disconnect");
        if (manager != null && channel != null) {
            // Both fields are nulled afterwards; the generation checks keep old callbacks from
            // touching them.
            manager.removeGroup(channel, null);
            channel.close();
        }
        manager = null;
        channel = null;
    }

    @Override
    public void checkConnected() {
        // Reached before any connectWifi, when listener is still null.
        if (listener == null) {
            BleLog.d("connectionListener is null!");
            return;
        }
        // onConnected fires again on each later call while both conditions hold; nothing here
        // records that it already fired.
        String baseUrl = WifiInfoProvider.getProvider().getBaseUrlValue();
        // Both the group and the glasses' base URL are needed, in either order of arrival.
        if (!TextUtils.isEmpty(baseUrl) && connected) {
            listener.onConnected();
        }
    }

    /**
     * Discovery started: stop it again and connect, since the glasses' group is joined by name.
     */
    public static class DiscoverListener implements WifiP2pManager.ActionListener {
        private final P2pConnection owner;
        private final int generation;
        /**
         * Per listener instance: the first discovery failure schedules one retry that reuses this
         * listener, and the second fails the connection.
         */
        private boolean retried;

        DiscoverListener(P2pConnection owner, int generation) {
            this.owner = owner;
            this.generation = generation;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onSuccess() {
            if (generation == owner.generation) {
                // owner.manager is read only after the generation check, since disconnect nulls
                // it.
                owner.manager.stopPeerDiscovery(owner.channel, new StopDiscoverListener(owner, generation));
            }
        }

        @Override
        public void onFailure(int reason) {
            BleLog.e("p2p discover failed: " + reason);
            if (generation != owner.generation) {
                return;
            }
            if (retried) {
                owner.listener.onFailed();
                return;
            }
            retried = true;
            MainThreadHandler.postDelayed(() -> startRetryDiscover(this, owner.listener), RETRY_DELAY_MS);
        }

        @SuppressLint("MissingPermission")
        public static void startRetryDiscover(DiscoverListener discoverListener, ConnectionListener listener) {
            P2pConnection owner = discoverListener.owner;
            if (discoverListener.generation == owner.generation && owner.listener == listener) {
                owner.manager.discoverPeers(owner.channel, discoverListener);
            }
        }
    }

    /**
     * Discovery stopped (or could not be, tried once more): connect.
     */
    public static class StopDiscoverListener implements WifiP2pManager.ActionListener {
        private final P2pConnection owner;
        private final int generation;
        private boolean retried;

        StopDiscoverListener(P2pConnection owner, int generation) {
            this.owner = owner;
            this.generation = generation;
        }

        @Override
        public void onSuccess() {
            if (generation == owner.generation) {
                // Each successful stop starts one connect, which counts toward
                // MAX_CONNECT_ATTEMPTS.
                owner.connect();
            }
        }

        @Override
        public void onFailure(int reason) {
            if (generation != owner.generation) {
                return;
            }
            if (retried) {
                owner.connect();
                return;
            }
            retried = true;
            MainThreadHandler.postDelayed(new RunnableTask(this, 1), RETRY_DELAY_MS);
        }

        @SuppressLint("MissingPermission")
        public static void invokeRetryStop(StopDiscoverListener stopListener) {
            P2pConnection owner = stopListener.owner;
            if (stopListener.generation == owner.generation) {
                owner.manager.stopPeerDiscovery(owner.channel, stopListener);
            }
        }
    }

    /**
     * Connect accepted: poll the connection info; refused: connect again while attempts remain.
     */
    public static class ConnectListener implements WifiP2pManager.ActionListener {
        private final P2pConnection owner;
        private final int generation;

        ConnectListener(P2pConnection owner, int generation) {
            this.owner = owner;
            this.generation = generation;
        }

        @Override
        public void onSuccess() {
            if (generation == owner.generation) {
                // Polling starts at 0, so each accepted connect gets its own full round of polls.
                owner.requestInfo(0);
            }
        }

        @Override
        public void onFailure(int reason) {
            BleLog.e("p2p connect failed: " + reason);
            if (generation != owner.generation) {
                return;
            }
            // Example: the first refused connect leaves attempts at 1, so a retry is posted; once
            // attempts reach 3 the listener is told instead.
            if (owner.connectAttempts < MAX_CONNECT_ATTEMPTS) {
                MainThreadHandler.postDelayed(new RunnableTask(this, 0), RETRY_DELAY_MS);
            } else {
                owner.listener.onFailed();
            }
        }

        public static void invokeReconnect(ConnectListener connectListener) {
            // Checks the generation at call time, so a disconnect or new connectWifi before it
            // runs cancels the reconnect.
            if (connectListener.generation == connectListener.owner.generation) {
                connectListener.owner.connect();
            }
        }
    }
}
