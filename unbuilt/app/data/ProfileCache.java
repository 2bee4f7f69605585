package app.data;

import app.cache.LruCache2;

import app.profile.Profile;

public final class ProfileCache {
    public static final ProfileCache instance = new ProfileCache();
    public final LruCache2 cache = new LruCache2(20);

    public final Profile get(String name) {
        // A null name returns null without touching the cache.
        if (name == null) {
            return null;
        }
        return (Profile) cache.get(name);
    }
}
