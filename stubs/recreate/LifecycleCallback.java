// Stand-in for androidx.core ActivityRecreator's lifecycle check (package-private in the served library): watches the
// activity being recreated; value is the token of the recreation in progress, set from the main thread.
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class LifecycleCallback extends app.refs.ValueBox implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public boolean started;
    public boolean destroyed;

    public LifecycleCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }
}
