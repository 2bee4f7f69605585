// Stand-in for the pridalia SDK's file commands (the SDK is not served): deletes a file on the stand-in glasses.
package com.pridalia.ble.base.communication.file;

import com.pridalia.ble.base.GlassesPeer;
import com.pridalia.ble.base.bluetooth.BleOperateManager;

public final class FileHandle {
    private static final FileHandle INSTANCE = new FileHandle();

    public static FileHandle getInstance() {
        return INSTANCE;
    }

    /** Sends the delete; the glasses answer nothing, so the caller verifies through the counts. */
    public void executeFileDelete(String path) {
        if (!BleOperateManager.getInstance().isConnected()) {
            throw new IllegalStateException("not connected");
        }
        GlassesPeer.INSTANCE.delete(path);
    }
}
