package app.video.channel;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import options.Option;
import options.Options;

import support.TrackItem;

import loader.LoadData;
import loader.ModelKey;
import loader.ModelLoader;
import loader.UrlCache;
import loader.UrlModel;

import java.util.ArrayDeque;

import lru.LruCache;

/**
 * A simple model loader for fetching the data from a url.
 */
public final class TimeoutUrlLoader implements ModelLoader {
  /**
   * Default timeout of 2500, read back from the options in buildLoadData.
   */
  public static final Option TIMEOUT_OPTION =
      Option.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
  public final TrackItem client;

  public TimeoutUrlLoader(TrackItem client) {
    this.client = client;
  }

  @Override
  public final boolean handles(Object model) {
    UrlModel url = (UrlModel) model;
    return true;
  }

  @Override
  public final LoadData buildLoadData(Object model, int width, int height, Options options) {
    UrlModel url = (UrlModel) model;
    TrackItem client = this.client;
    if (client != null) {
      LruCache cache = (UrlCache) client.cache;
      ModelKey key = ModelKey.obtain(url);
      Object cached = cache.get(key);
      ArrayDeque queue = ModelKey.QUEUE;
      synchronized (queue) {
        queue.offer(key);
      }
      UrlModel cachedUrl = (UrlModel) cached;
      if (cachedUrl == null) {
        cache.put(ModelKey.obtain(url), url);
      } else {
        url = cachedUrl;
      }
    }
    int timeout = (Integer) options.get(TIMEOUT_OPTION);
    return new LoadData(url, new HttpUrlFetcher(url, timeout));
  }
}
