/*
 * Packs user body data into module 1, command 0 as five single bytes: height, weight, age, gender
 * and step length.
 */
package com.dravelio.protocol;

import com.dravelio.glasses.conn.bean.CRPUserInfo;

public class UserInfoPackets {

    private UserInfoPackets() {
    }

    public static byte[] setUserInfo(CRPUserInfo userInfo) {
        // A null user gives null instead of a frame, so callers must check before sending.
        if (userInfo == null) {
            return null;
        }
        // Each cast keeps only the low 8 bits. A height of 180 goes out as 0xB4, and a value above
        // 255 wraps around.
        byte[] payload = {(byte) userInfo.getHeight(),
                (byte) userInfo.getWeight(),
                (byte) userInfo.getAge(),
                (byte) userInfo.getGender(),
                (byte) userInfo.getStepsLength(),
        };
        return PacketFrame.buildPacket(1, 0, payload);
    }
}
