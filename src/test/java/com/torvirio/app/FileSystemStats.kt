package com.torvirio.app

import android.os.StatFs
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * Android's file-system statistics under Robolectric, which reports no space at all for a path no test registered:
 * for such a path the space available is this machine's, as a device has its own.
 */
@Implements(StatFs::class)
class FileSystemStats : ShadowStatFs() {
    private var machinePath: File? = null

    @Implementation
    override fun restat(path: String) {
        super.restat(path)
        machinePath = File(path).takeIf { super.getBlockCountLong() == 0L }
    }

    @Implementation
    override fun getAvailableBytes(): Long = machinePath?.usableSpace ?: super.getAvailableBytes()

    @Implementation
    override fun getAvailableBlocksLong(): Long = machinePath?.let { it.usableSpace / blockSizeLong } ?: super.getAvailableBlocksLong()
}
