// Stand-in for the template SDK's fetch callback (its native template loader hands it in; not rebuilt): the fetched
// resource's local path, or an error.
package com.bytedance.ies.cutsame.resourcefetcher;

public interface ResourceFetcherCallBack {
    void notifySuccess(String result);

    void notifyError(int errorCode, String errorMsg);
}
