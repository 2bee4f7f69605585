package versioning;

import android.content.Context;

import selection.ModuleChoice;

/** Stand-in for Play services' DynamiteModule.VersionPolicy. */
public interface VersionPolicy {
    ModuleChoice resolveStatus(Context context, String name, VersionLookup versions);
}
