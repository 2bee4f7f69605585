/*
 * Holds the mutable state of one firmware upgrade run: its file, listener and target address,
 * connection and progress flags, retry count and current Stage. The stage alone decides whether
 * the run is finished and whether it is in the loader part of the upgrade.
 */
package com.dravelio.ble2;

import android.bluetooth.BluetoothDevice;

import com.dravelio.glasses.conn.listener.CRPOtaListener;

import java.io.File;

class OtaTask {
    File file;
    CRPOtaListener listener;
    String address;
    boolean loaderMode;
    String addressHint;
    String pendingAddress;
    int retryCount;
    boolean initConnected;
    boolean loaderConnected;
    boolean upgradeStarted;
    boolean firmwareUpgrading;
    boolean aborted;
    boolean finished;
    BluetoothDevice connectedDevice;
    Stage stage = Stage.IDLE;

    public OtaTask(File file, CRPOtaListener listener, String address) {
        this.file = file;
        this.listener = listener;
        this.address = address;
        // A new task starts at CONNECTING_INITIAL, so the IDLE default on the field is replaced at
        // construction.
        this.stage = Stage.CONNECTING_INITIAL;
    }

    public boolean isTerminal() {
        // DONE, ERROR and ABORTED are the end stages.
        return stage == Stage.DONE || stage == Stage.ERROR || stage == Stage.ABORTED;
    }

    public boolean isLoaderPhase() {
        // The three loader stages cover upgrading, waiting for and reconnecting to the loader.
        return stage == Stage.UPGRADING_LOADER
                || stage == Stage.WAITING_LOADER
                || stage == Stage.CONNECTING_LOADER;
    }

    public enum Stage {
        IDLE,
        CONNECTING_INITIAL,
        INIT_CONNECTED,
        UPGRADING_LOADER,
        WAITING_LOADER,
        CONNECTING_LOADER,
        UPGRADING_FIRMWARE,
        DONE,
        ERROR,
        ABORTED
    }
}
