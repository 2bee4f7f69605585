/*
 * An enum of six constants; $ENTRIES is built once from values(), so it keeps the declaration
 * order.
 */
package app.camera2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RetainedRequest {
    APP_CLOSED,
    APP_DISCONNECTED,
    CAMERA2_CLOSED,
    CAMERA2_DISCONNECTED,
    CAMERA2_ERROR,
    CAMERA2_EXCEPTION;

    RetainedRequest() {
    }

    private static final EnumEntries<RetainedRequest> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
