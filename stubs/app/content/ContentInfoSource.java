// Stand-in for androidx core's ContentInfoCompat.Compat (private in androidx): the content an insert carries.
package app.content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ContentInfo getContentInfo();

    ClipData getClip2();

    int getSource2();

    int getFlags2();
}
