// Stand-in for ByteDance's network URL helper (not served): splits a URL into its base (scheme, host, port) and
// its path, and puts its query parameters into the given map.
package com.bytedance.frameworks.baselib.network.http.util;

import android.net.Uri;
import android.util.Pair;

import java.util.Map;

public final class UrlUtils {
  private UrlUtils() {
  }

  public static Pair<String, String> parseUrl(String url, Map<String, String> params) {
    Uri uri = Uri.parse(url);
    for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
    String base = uri.getScheme() + "://" + uri.getEncodedAuthority();
    String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
    return new Pair<>(base, path);
  }
}
