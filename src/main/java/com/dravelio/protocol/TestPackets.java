/*
 * Wraps a TestSlave message as the payload of module 7, command 0.
 */
package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.TestSlave;

public class TestPackets {
    private TestPackets() {
    }

    public static byte[] setTestSlave(TestSlave testSlave) {
        return PacketFrame.buildPacket(0x7, 0, testSlave.toByteArray());
    }
}
