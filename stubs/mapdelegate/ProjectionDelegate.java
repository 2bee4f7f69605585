package mapdelegate;

import android.os.IBinder;

/** Stand-in for the Play services maps IProjectionDelegate proxy. */
public class ProjectionDelegate extends binderproxy.BinderProxy {
    public ProjectionDelegate(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
