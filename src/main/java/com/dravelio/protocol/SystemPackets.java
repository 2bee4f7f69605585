package com.dravelio.protocol;

import com.dravelio.glasses.conn.protos.ArScreenshotCtrl;
import com.dravelio.glasses.conn.protos.BrightScreenInfo;
import com.dravelio.glasses.conn.protos.DebugMode;
import com.dravelio.glasses.conn.protos.NetworkInfo;
import com.dravelio.glasses.conn.protos.SetLanguageInfo;
import com.dravelio.glasses.conn.protos.UnitConverterCtrl;

/**
 * Frames system-setting packets over modules 6, 2 and -1, which the frame sends as 0xFF. Some
 * query and set pairs share a module and command and differ only in whether a payload is attached,
 * such as bright screen (6, 19) and language (2, 4). Debug mode uses two commands in module -1:
 * command 5 through setDebugModeOn/Off and command 6 through start/stopDebugMode. Each carries a
 * DebugMode value of 1 for on and 0 for off.
 */
public class SystemPackets {
    private SystemPackets() {
    }

    /**
     * The enable flag goes straight into ArScreenshotCtrl's type field.
     */
    public static byte[] setArScreenshot(boolean enable) {
        ArScreenshotCtrl arScreenshotCtrl = ArScreenshotCtrl.newBuilder()
                .setType(enable).build();
        return PacketFrame.buildPacket(6, 21, arScreenshotCtrl.toByteArray());
    }

    /**
     * The unit code is passed through as given, with no range check in this method or in
     * PacketFrame.
     */
    public static byte[] setDisplayUnit(int unit) {
        UnitConverterCtrl info = UnitConverterCtrl.newBuilder()
                .setDisUnit(unit)
                .build();
        return PacketFrame.buildPacket(6, 22, info.toByteArray());
    }

    public static byte[] setLanguage(int language) {
        SetLanguageInfo info = SetLanguageInfo.newBuilder()
                .setLanguage(language)
                .build();
        return PacketFrame.buildPacket(2, 4, info.toByteArray());
    }

    public static byte[] setDebugModeOff() {
        return setDebugMode(0);
    }

    public static byte[] setDebugModeOn() {
        return setDebugMode(1);
    }

    /**
     * Shared by setDebugModeOn and setDebugModeOff, so both send command 5 and differ only in the
     * value, 1 or 0.
     */
    private static byte[] setDebugMode(int value) {
        DebugMode info = DebugMode.newBuilder().setValue(value).build();
        return PacketFrame.buildPacket(-1, 5, info.toByteArray());
    }

    public static byte[] stopDebugMode() {
        DebugMode info = DebugMode.newBuilder().setValue(0).build();
        return PacketFrame.buildPacket(-1, 6, info.toByteArray());
    }

    public static byte[] startDebugMode() {
        DebugMode info = DebugMode.newBuilder().setValue(1).build();
        return PacketFrame.buildPacket(-1, 6, info.toByteArray());
    }

    public static byte[] queryBrightScreen() {
        return PacketFrame.buildPacket(6, 19);
    }

    public static byte[] setBrightScreen(BrightScreenInfo info) {
        return PacketFrame.buildPacket(6, 19, info.toByteArray());
    }

    public static byte[] queryLanguage() {
        return PacketFrame.buildPacket(2, 4);
    }

    /**
     * The network is queried with module 2, command 14, but setNetworkInfo uses module 6, command
     * 20.
     */
    public static byte[] queryNetwork() {
        return PacketFrame.buildPacket(2, 14);
    }

    public static byte[] setNetworkInfo(NetworkInfo info) {
        return PacketFrame.buildPacket(6, 20, info.toByteArray());
    }

}
