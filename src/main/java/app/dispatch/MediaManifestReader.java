/*
 * Turns an HTTP response into the list of media entry names for a downloader, checking size,
 * completeness and stability before the list is accepted. invoke reads the body in 8192-byte
 * chunks, checks for cancellation and captures the downloader's status code on each pass, then
 * parses the bytes into a set of names. Names are filtered by extension unless includeAll is set,
 * and the result is checked against the status code. The downloader's listingCache is shared
 * state: a listing that neither the status code nor the declared length can confirm must match the
 * previous fetch byte for byte before it is returned.
 */
package app.dispatch;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.proto.ProtoParser;
import unnamed.PlayerDispatcher;

/**
 * Reads a manifest body of at most 2097152 bytes, parses it into names and filters them. Failures
 * surface as RouteException, CacheMissException or an I/O error.
 */
public final class MediaManifestReader implements Function1 {

    public final MediaDownloader cache;

    /**
     * When true, every parsed name is kept and the body length must be declared.
     */
    public final boolean includeAll;

    /**
     * When true, the number of kept names must equal the status code, or, with no status code, the
     * parsed set must not be empty.
     */
    public final boolean requireComplete;

    public MediaManifestReader(MediaDownloader mediaCache, boolean z10, boolean z11) {
        this.cache = mediaCache;
        this.includeAll = z10;
        this.requireComplete = z11;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            MediaDownloader serverCache = this.cache;
            Response response = (Response) obj;
            response.getClass();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                long jContentLength = responseBody.contentLength();
                // A declared length over the limit is rejected before any byte is read.
                if (jContentLength > 2097152L) {
                    throw new RouteException("Media manifest exceeds limits");
                }
                // Presizes the buffer when the length is known; contentLength is -1 when it is
                // not.
                ByteArrayOutputStream byteArrayOutputStream = jContentLength >= 0 ? new ByteArrayOutputStream((int) jContentLength) : new ByteArrayOutputStream();
                InputStream inputStreamByteStream = responseBody.byteStream();
                Integer num;
                try {
                    byte[] bArr = new byte[8192];
                    while (true) {
                        // num is refreshed on each pass, so the later checks use the value seen at
                        // the last read.
                        serverCache.checkCancelled();
                        num = serverCache.statusCode;
                        int i10 = inputStreamByteStream.read(bArr);
                        if (i10 < 0) {
                            break;
                        }
                        // The running total is checked as well, because an unknown or wrong
                        // declared length does not bound the bytes actually read.
                        if ((long) byteArrayOutputStream.size() + i10 > 2097152L) {
                            throw new RouteException("Media manifest exceeds limits");
                        }
                        byteArrayOutputStream.write(bArr, 0, i10);
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(inputStreamByteStream, th);
                    }
                }
                CloseableKt.closeFinally(inputStreamByteStream, null);
                // A body shorter or longer than its declared length counts as incomplete.
                if (jContentLength >= 0 && byteArrayOutputStream.size() != jContentLength) {
                    PlayerDispatcher.throwIo("Incomplete media manifest");
                    return null;
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                byteArray.getClass();
                Set<String> setB = ProtoParser.parse(byteArray.length, byteArray);
                if (setB == null) {
                    throw new RouteException("Invalid media manifest");
                }
                ArrayList arrayList = new ArrayList();
                boolean z10 = this.includeAll;
                for (String str : setB) {
                    serverCache.checkCancelled();
                    // Keeps names with a listed extension, or names whose last path segment starts
                    // with video- and has no dot. Example: a/b.MP4 is tested as mp4, and
                    // a/video-12 passes the second test.
                    if (!z10) {
                        String extension = StringsKt.substringAfterLast(str, '.', "").toLowerCase(Locale.ROOT);
                        if (!MediaDownloader.supportedExtensions.contains(extension)) {
                            String name = StringsKt.substringAfterLast(str, '/', str);
                            if (!StringsKt.startsWith(name, "video-", false) || StringsKt.contains(name, '.', false)) {
                                continue;
                            }
                        }
                    }
                    arrayList.add(str);
                }
                // With requireComplete, the kept count must match a status code when one was
                // given; without a status code, an empty parse fails.
                if (this.requireComplete && (num != null && arrayList.size() != num.intValue() || num == null && setB.isEmpty())) {
                    PlayerDispatcher.throwIo("Media manifest not ready");
                    return null;
                }
                // Clearing listingCache here means the next fetch starts its stability check from
                // nothing.
                if (!z10 && num == null && arrayList.isEmpty()) {
                    serverCache.listingCache = null;
                    PlayerDispatcher.throwIo("Media manifest unavailable");
                    return null;
                }
                // With includeAll, a listing of undeclared length is never accepted.
                if (jContentLength < 0 && z10) {
                    PlayerDispatcher.throwIo("Incomplete media manifest");
                    return null;
                }
                // A filtered listing with no status code or no declared length is returned only
                // after two identical fetches: the first stores a copy and throws
                // CacheMissException, and the next one must match that copy.
                if (!z10 && !arrayList.isEmpty() && (num == null || jContentLength < 0)) {
                    byte[] bArr2 = serverCache.listingCache;
                    if (bArr2 == null || !Arrays.equals(bArr2, byteArray)) {
                        serverCache.listingCache = Arrays.copyOf(byteArray, byteArray.length);
                        throw new CacheMissException("Unstable media manifest");
                    }
                }
                // Reset after success so the next call is not compared with this listing.
                serverCache.listingCache = null;
                return arrayList;
            }
            // Reached only when the response has no body.
            PlayerDispatcher.throwIo("Empty media manifest");
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
