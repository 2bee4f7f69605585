/*
 * Orders pending CommandPackets for sending: NORMAL packets join the tail, HIGH packets jump to
 * the head, and peek exposes the head without taking it off. Each method locks this instance, so
 * producers and a sender can share one queue.
 */
package com.dravelio.command;

import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.ByteUtils;

import java.util.LinkedList;

public class CommandQueue {
    private final LinkedList<CommandPacket> mQueue = new LinkedList<>();

    public void enqueue(CommandPacket packet) {
        synchronized (this) {
            if (packet == null) {
                return;
            }

            if (packet.getPriority() == CommandPacket.Priority.HIGH) {
                // Head insertion makes HIGH packets run newest first: enqueue H1 then H2 and peek
                // returns H2.
                mQueue.addFirst(packet);
            } else {
                mQueue.add(packet);
            }

            BleLog.d("insert message queue: " + ByteUtils.bytesToSpacedHex(packet.getPayload()));
            BleLog.d("insert message queue size: " + mQueue.size());
        }
    }

    public synchronized boolean remove(CommandPacket packet) {
        if (packet == null) {
            return false;
        }

        // CommandPacket keeps Object's equals, so this removes only the first occurrence of this
        // exact instance.
        boolean removed = mQueue.remove(packet);

        if (removed) {
            BleLog.d("remove message queue: " + ByteUtils.bytesToSpacedHex(packet.getPayload()));
        }

        return removed;
    }

    public synchronized CommandPacket peek() {
        return hasPending() ? mQueue.getFirst() : null;
    }

    public synchronized boolean hasPending() {
        return !mQueue.isEmpty();
    }

    public synchronized void clear() {
        mQueue.clear();
    }
}
