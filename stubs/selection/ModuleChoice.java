package selection;

/** Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult: versions found and the one chosen. */
public final class ModuleChoice {
    public int localVersion;
    public int remoteVersion;
    /** -1 the local module, 1 the remote one, 0 none. */
    public int selection;
}
