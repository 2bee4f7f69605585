// Stand-in for the Flutter engine's activity plugin binding (the Flutter embedding is not served): the attached
// activity and the listeners added to it.
package app.host;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.binding.BindingListener;

public class HostBinding implements app.plugin.PluginBinding {
    public final Activity activity;
    public final List<BindingListener> listeners = new ArrayList<>();

    public HostBinding(Activity activity) {
        this.activity = activity;
    }

    public void addListener(BindingListener listener) {
        listeners.add(listener);
    }
}
