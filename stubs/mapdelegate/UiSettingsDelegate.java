package mapdelegate;

import android.os.IBinder;

/** Stand-in for the Play services maps IUiSettingsDelegate proxy. */
public class UiSettingsDelegate extends binderproxy.BinderProxy {
    public UiSettingsDelegate(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
