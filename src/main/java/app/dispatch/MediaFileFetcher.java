/*
 * Downloads one named media file from the device into the downloader's working directory and
 * returns the target File. The name is checked and appended as a single path segment to the base
 * URL, and the result must keep the base URL's origin. The file's canonical path must stay under
 * the working directory, and the transfer itself is left to manager.executeCall with a
 * MediaDownloader3 that gets the .part file, the final file, the name, media type and path count.
 * Any failure, checked or not, escapes unchanged through sneakyThrow.
 */
package app.dispatch;

import java.io.File;
import java.util.List;

import text.Strings;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MediaFileFetcher implements Function1 {
    public final String fileName;
    public final okhttp3.OkHttpClient client;
    public final MediaDownloader manager;
    public final okhttp3.HttpUrl request;
    public final int mediaType;
    public final List paths;

    public MediaFileFetcher(MediaDownloader manager, okhttp3.OkHttpClient client, okhttp3.HttpUrl request, String fileName, int mediaType, List paths) {
        this.manager = manager;
        this.client = client;
        this.request = request;
        this.fileName = fileName;
        this.mediaType = mediaType;
        this.paths = paths;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            okhttp3.OkHttpClient httpClient = this.client;
            okhttp3.HttpUrl baseUrl = this.request;
            int type = this.mediaType;
            // Only the number of entries in paths is passed on, not the paths.
            int size = this.paths.size();
            String name = this.fileName;
            DeviceMediaGuard.validateResourceName(name);
            okhttp3.HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
            urlBuilder.addPathSegment(name);
            okhttp3.HttpUrl mediaUrl = urlBuilder.build();
            DeviceMediaGuard.verifySameOrigin(baseUrl, mediaUrl);
            File file = new File(this.manager.workDir, name);
            String canonicalPath = file.getCanonicalPath();
            MediaDownloader mediaDownloader = this.manager;
            // Only files that resolve inside the working directory are accepted.
            if (StringsKt.startsWith(canonicalPath, mediaDownloader.workDir.getCanonicalPath() + File.separator, false)) {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // The temporary name sits beside the target, for example clip.mp4.part in the same
                // directory.
                File partFile = new File(file.getParentFile(), Strings.concat(file.getName(), ".part"));
                try {
                    okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                    requestBuilder.url(mediaUrl);
                    requestBuilder.header("Accept-Encoding", "identity");
                    requestBuilder.method("GET", null);
                    okhttp3.Request mediaRequest = requestBuilder.build();
                    manager.executeCall(httpClient, mediaRequest, new MediaDownloader3(manager, partFile, file, name, type, size));
                    return file;
                } finally {
                    // Runs whether executeCall returns or throws, so no .part file is left behind.
                    partFile.delete();
                }
            }
            throw new InvalidPathException("Invalid media path");
        } catch (Throwable thrown) {
            throw MediaFileFetcher.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged through the Function1 interface.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
