package com.dravelio.command;

import android.os.Handler;
import android.os.Looper;

import com.dravelio.gatt2.CommandTracker;
import com.dravelio.gatt2.MessageWriter;
import com.dravelio.glasses.util.BleLog;

/**
 * Runs the command queue over the GATT link: one message is written at a time. A command
 * (message type 0) then waits for the glasses' answer, which advances the queue through
 * sendNextCommand; voice and OTA messages advance it as soon as they are written. A command left
 * unanswered for COMMAND_TIMEOUT_MS fails with -1 and the queue moves on. Nothing is written
 * until the link is ready, and the queue is dropped when it goes. Between start and stop an OTA
 * owns the link, and the glasses' answers are claimed before they are parsed.
 */
public class BleServiceManager {
    private static final long COMMAND_TIMEOUT_MS = 5000L;

    private final CommandQueue queue = new CommandQueue();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            BleLog.e("command timeout");
            CommandTracker.getInstance().onTimeout();
            sendNextCommand();
        }
    };
    private CommandPacket inFlight;
    private boolean linkReady;
    private boolean otaRunning;

    private BleServiceManager() {
    }

    public static BleServiceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addMessage(CommandPacket packet) {
        queue.enqueue(packet);
        dispatchHead();
    }

    /**
     * Drops the message in flight, if any, and writes the next one.
     */
    public void sendNextCommand() {
        synchronized (this) {
            handler.removeCallbacks(timeoutTask);
            if (inFlight != null) {
                queue.remove(inFlight);
                inFlight = null;
            }
            MessageWriter.getInstance().reset();
        }
        dispatchHead();
    }

    public void onMessageCompleted(int type) {
        if (type != 0) {
            sendNextCommand();
        }
    }

    public synchronized boolean interceptResponse(byte model, byte feature) {
        return otaRunning;
    }

    public synchronized void start() {
        otaRunning = true;
    }

    public synchronized void stop() {
        otaRunning = false;
    }

    /**
     * The link is ready once notifications are on and the MTU is agreed; it is lost on disconnect.
     */
    public void setLinkReady(boolean ready) {
        synchronized (this) {
            linkReady = ready;
            if (!ready) {
                handler.removeCallbacks(timeoutTask);
                inFlight = null;
                queue.clear();
                MessageWriter.getInstance().reset();
                CommandTracker.getInstance().clearCallback();
            }
        }
        dispatchHead();
    }

    private void dispatchHead() {
        CommandPacket next;
        synchronized (this) {
            if (!linkReady || inFlight != null) {
                return;
            }
            next = queue.peek();
            if (next == null) {
                return;
            }
            inFlight = next;
            handler.postDelayed(timeoutTask, COMMAND_TIMEOUT_MS);
        }
        MessageWriter.getInstance().dispatchMessage(next);
    }

    private static class InstanceHolder {
        private static final BleServiceManager INSTANCE = new BleServiceManager();
    }
}
