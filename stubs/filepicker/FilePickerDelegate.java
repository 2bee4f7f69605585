// Stand-in for the file_picker plugin's delegate (a Flutter plugin, not served): what the pick asked for and the
// Dart call it answers once, with the picked files (as maps) or a directory path, or an error.
package filepicker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.MethodChannel;

public final class FilePickerDelegate {
    public final Activity activity;
    public String type;
    public boolean compressionEnabled;
    public int compressionQuality;
    public boolean loadData;
    private MethodChannel.Result pendingResult;

    public FilePickerDelegate(Activity activity, MethodChannel.Result pendingResult) {
        this.activity = activity;
        this.pendingResult = pendingResult;
    }

    public void finishWithSuccess(Object data) {
        Object answer = data;
        if (data instanceof List) {
            List<Object> files = new ArrayList<>();
            for (Object item : (List<?>) data) {
                files.add(item instanceof FileInfo ? ((FileInfo) item).toMap() : item);
            }
            answer = files;
        }
        MethodChannel.Result result = pendingResult;
        pendingResult = null;
        if (result != null) result.success(answer);
    }

    public void finishWithError(String code, String message) {
        MethodChannel.Result result = pendingResult;
        pendingResult = null;
        if (result != null) result.error(code, message, null);
    }
}
