// Stand-in for emoji2's MetadataRepoLoaderCallback (the served one takes emoji2's own repo): told of a loaded emoji
// font or of the failure.
package app.platform;

public abstract class FontLoadCallback {
    public abstract void onLoaded(emoji.MetadataRepo metadataRepo);

    public abstract void onFailed(Throwable throwable);
}
