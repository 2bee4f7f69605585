// Stand-in for the template SDK's fetcher of plain network files (the app hands one in; the SDK's own is not bundled).
package com.bytedance.ies.cutsame.resourcefetcher;

public interface NetworkFileFetcher extends ResourceFetcher {
}
