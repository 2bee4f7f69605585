// Stand-in for Flutter's ActivityPluginBinding (the Flutter embedding is not served): the activity a plugin is
// attached to, and its listeners.
package app.binding;

import android.app.Activity;

public interface ActivityBinding {
    void addListener(BindingListener listener);

    Activity getActivity();
}
