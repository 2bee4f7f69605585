package com.torvirio.app

import android.os.storage.StorageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID

/**
 * Android's storage service under Robolectric, which has none: the bytes an app may still allocate are the
 * space free in the app's data directory on this machine.
 */
@Implements(StorageManager::class)
class AllocatableStorage {
    @Implementation
    fun getAllocatableBytes(storageUuid: UUID): Long = RuntimeEnvironment.getApplication().filesDir.usableSpace
}
