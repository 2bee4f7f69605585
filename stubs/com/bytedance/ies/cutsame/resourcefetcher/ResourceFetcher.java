// Stand-in for the template SDK's resource fetcher (its native template loader, which asks it for files, is not
// rebuilt): the loader names a resource by a URI of one of the schemas, and the fetcher reports the result.
package com.bytedance.ies.cutsame.resourcefetcher;

import java.io.IOException;

public interface ResourceFetcher {
    enum ResourceSchema {
        NORMAL,
        EFFECT
    }

    void fetch(String uri, ResourceFetcherCallBack callBack) throws IOException;
}
