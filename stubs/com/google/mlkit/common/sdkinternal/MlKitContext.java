// Stand-in for ML Kit's MlKitContext (ML Kit is not served): the application context and its shared components.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MlKitContext {
    private static MlKitContext instance;
    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private MlKitContext(Context context) {
        this.context = context;
    }

    public static synchronized MlKitContext initializeIfNeeded(Context context) {
        if (instance == null) {
            instance = new MlKitContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static synchronized MlKitContext getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /**
     * Only SharedPrefManager is built here and any other type throws, whereas ML Kit's context
     * serves every component its registrars add.
     */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type != SharedPrefManager.class) {
                throw new IllegalArgumentException("No component " + type.getName());
            }
            component = new SharedPrefManager(context);
            components.put(type, component);
        }
        return type.cast(component);
    }
}
