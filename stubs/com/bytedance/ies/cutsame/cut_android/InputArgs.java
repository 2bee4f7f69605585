// Stand-in for the template SDK's fetch request parser (missing from the bundled SDK sources): a request URI is
// "<schema>://<data>", the schema a ResourceSchema's name in any case.
package com.bytedance.ies.cutsame.cut_android;

import com.bytedance.ies.cutsame.resourcefetcher.ResourceFetcher;

public final class InputArgs {
    public final ResourceFetcher.ResourceSchema schema;
    public final String data;

    private InputArgs(ResourceFetcher.ResourceSchema schema, String data) {
        this.schema = schema;
        this.data = data;
    }

    /** The request's schema and data; null when the URI has no schema or an unknown one. */
    public static InputArgs parse(String uri) {
        int end = uri == null ? -1 : uri.indexOf("://");
        if (end < 0) {
            return null;
        }
        for (ResourceFetcher.ResourceSchema schema : ResourceFetcher.ResourceSchema.values()) {
            if (schema.name().equalsIgnoreCase(uri.substring(0, end))) {
                return new InputArgs(schema, uri.substring(end + 3));
            }
        }
        return null;
    }
}
