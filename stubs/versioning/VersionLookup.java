package versioning;

import android.content.Context;

/** Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions. */
public interface VersionLookup {
    int getLocalVersion(Context context, String name);

    int getRemoteVersion(Context context, String name, boolean forceStaging);
}
