package r3;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.provider.MediaStore;

/** The typed foreground starts (API 34) and the Downloads collection (API 29) that the services and savers use. */
public final class ForegroundServiceHelper {
    private ForegroundServiceHelper() {
    }

    /** ImportSyncService's notification (id 3) as a data-sync foreground service. */
    public static void startForegroundImport(Service service, Notification notification) {
        service.startForeground(3, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    /** MeetingRecordingService's notification (id 5) as a microphone foreground service. */
    public static void startForegroundRecording(Service service, Notification notification) {
        service.startForeground(5, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    }

    public static Uri downloadsUri() {
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    }
}
