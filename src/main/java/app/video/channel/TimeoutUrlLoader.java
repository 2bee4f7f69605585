/*
 * Glide model loader that turns a GlideUrl model into load data fetched over HTTP with a
 * per-request timeout. When a TrackItem client is given, its LRU cache swaps an incoming url for
 * one already cached under the same key, so repeated requests share one GlideUrl instance. The
 * timeout comes from the request options and falls back to 2500 ms.
 */
package app.video.channel;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import support.TrackItem;

import com.bumptech.glide.load.model.ModelLoader.LoadData;
import loader.ModelKey;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayDeque;

import com.bumptech.glide.util.LruCache;

/**
 * A simple model loader for fetching the data from a url.
 */
public final class TimeoutUrlLoader implements ModelLoader {
  /**
   * Memory-only Glide option read in buildLoadData; when a request's options don't set it, get
   * returns the 2500 default, so the unboxing there always has a value.
   */
  public static final Option TIMEOUT_OPTION =
      Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
  public final TrackItem client;

  public TimeoutUrlLoader(TrackItem client) {
    this.client = client;
  }

  @Override
  public final boolean handles(Object model) {
    GlideUrl url = (GlideUrl) model;
    // Accepts every model, though the cast above already throws ClassCastException for anything
    // that isn't a GlideUrl.
    return true;
  }

  @Override
  public final LoadData buildLoadData(Object model, int width, int height, Options options) {
    GlideUrl url = (GlideUrl) model;
    TrackItem client = this.client;
    if (client != null) {
      LruCache cache = client.cache;
      ModelKey key = ModelKey.obtain(url);
      Object cached = cache.get(key);
      // The lookup key goes back to ModelKey's shared static queue, and the lock guards that queue
      // while it is offered.
      ArrayDeque queue = ModelKey.QUEUE;
      synchronized (queue) {
        queue.offer(key);
      }
      GlideUrl cachedUrl = (GlideUrl) cached;
      if (cachedUrl == null) {
        // On a miss a fresh key is obtained for the put, because the key used for the lookup has
        // already been handed back to the queue.
        cache.put(ModelKey.obtain(url), url);
      } else {
        url = cachedUrl;
      }
    }
    int timeout = (Integer) options.get(TIMEOUT_OPTION);
    return new LoadData(url, new HttpUrlFetcher(url, timeout));
  }
}
