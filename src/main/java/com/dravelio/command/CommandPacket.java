/*
 * Carries one outgoing command: its raw payload bytes, an integer opcode, a priority that
 * CommandQueue uses to choose head or tail placement, and an optional callback.
 */
package com.dravelio.command;

import com.dravelio.glasses.conn.callback.CRPCommandCallback;

public class CommandPacket {
    private final byte[] payload;
    private CRPCommandCallback callback;
    /**
     * NORMAL holds only for the two-argument constructor; the others overwrite it with their
     * argument, so it can be null, and CommandQueue then files the packet as NORMAL because it
     * tests only for HIGH.
     */
    private Priority priority = Priority.NORMAL;
    private final int opcode;

    public static final int STATE_IDLE = 0;
    public static final int STATE_SENDING = 1;
    public static final int STATE_DONE = 2;

    public byte[] getPayload() {
        return payload;
    }

    public CRPCommandCallback getCallback() {
        return callback;
    }

    public Priority getPriority() {
        return priority;
    }

    public int getOpcode() {
        return opcode;
    }

    public enum Priority {
        NORMAL, HIGH
    }

    public CommandPacket(byte[] payload, int opcode, Priority priority, CRPCommandCallback callback) {
        this.payload = payload;
        this.opcode = opcode;
        this.priority = priority;
        this.callback = callback;
    }

    public CommandPacket(byte[] payload, int opcode, Priority priority) {
        this.payload = payload;
        this.opcode = opcode;
        this.priority = priority;
    }

    public CommandPacket(int opcode, byte[] payload) {
        this.opcode = opcode;
        this.payload = payload;
    }
}
