/*
 * On each healthCheck call, sends either a numbered heartbeat or the sender's disableWifi command,
 * chosen by a shared alive flag. start forces alive on and remembers the earlier value so stop can
 * restore it. resetAlive sets a value directly and ends the running state. Every switch to alive
 * restarts the count at 1. All state changes happen under the instance lock, and the public
 * constructor lets a different HeartBeatSender be supplied.
 */
package com.dravelio.heartrate;

import com.dravelio.protocol.DeviceCommands;
import com.dravelio.glasses.conn.protos.HeartBeatPacket;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.gatt2.MessageWriter;

public class HeartRateManager {

    private static final String TAG = "AllwinnerHeartRateManager";
    private final HeartBeatSender sender;
    /**
     * Next count to send. It rises by one after each heartbeat and goes back to 1 whenever
     * setAlive(true) runs.
     */
    private int heartBeatCount = 1;

    private boolean alive;
    private boolean aliveBeforeStart;

    private boolean running;

    public static class InstanceHolder {
        private final static HeartRateManager instance = new HeartRateManager();

        private InstanceHolder() {
        }

        public static HeartRateManager getInstance() {
            return instance;
        }
    }

    private HeartRateManager() {
        this(new DefaultHeartBeatSender());
    }

    public HeartRateManager(HeartBeatSender sender) {
        this.sender = sender;
    }

    public static HeartRateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized boolean start() {
        // A second start while running is rejected, so aliveBeforeStart keeps the value from
        // before the first start instead of the forced true.
        if (running) return false;
        aliveBeforeStart = alive;
        running = true;
        setAlive(true);
        return true;
    }

    // Unless keepCurrentState is set, the alive state from before start() is restored.
    public synchronized void stop(boolean keepCurrentState) {
        if (!running) return;
        running = false;
        if (keepCurrentState) return;
        setAlive(aliveBeforeStart);
    }

    public synchronized void resetAlive(boolean alive) {
        running = false;
        setAlive(alive);
    }

    public void healthCheck() {
        synchronized (this) {
            BleLog.d(TAG, "healthCheck: " + alive);
            if (alive) {
                // Post-increment: after a reset the first check sends 1 and leaves 2 for the next,
                // so the counts run 1, 2, 3.
                sender.sendHeartBeat(heartBeatCount++);
            } else {
                sender.disableWifi();
            }
        }
    }

    public synchronized boolean isRunning() {
        return running;
    }

    private void setAlive(boolean alive) {
        BleLog.d(TAG, "setAlive: " + alive);
        this.alive = alive;
        if (alive) {
            heartBeatCount = 1;
        }
    }

    public interface HeartBeatSender {
        void sendHeartBeat(int cnt);

        void disableWifi();
    }

    /**
     * Only HeartRateManager can build this, through its private constructor. Heartbeats go through
     * MessageWriter's high-priority path and the disable command through its normal one.
     */
    public static class DefaultHeartBeatSender implements HeartBeatSender {

        private DefaultHeartBeatSender() {
        }

        @Override
        public void sendHeartBeat(int count) {
            HeartBeatPacket heartBeatPacket = HeartBeatPacket.newBuilder().setCountValue(count).build();
            MessageWriter.getInstance().sendHighPriority(DeviceCommands.buildHeartBeat(heartBeatPacket));
        }

        @Override
        public void disableWifi() {
            MessageWriter.getInstance().sendNormal(DeviceCommands.buildCommand4_2());
        }
    }
}
