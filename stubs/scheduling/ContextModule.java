package scheduling;

import android.content.Context;

/** Stand-in for the transport runtime's Dagger module that holds the application context. */
public class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
