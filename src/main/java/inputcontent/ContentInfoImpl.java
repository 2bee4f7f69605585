package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** The content a keyboard commits (InputContentInfo): its uri, description and link uri. */
public interface ContentInfoImpl {
    Object getInputContentInfo();

    Uri getUri();

    ClipDescription getClipDescription();

    Uri getRetryUri();

    void requestPermission();
}
