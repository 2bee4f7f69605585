package chunk;

import loader.LoadTask;

/** Stand-in for media3's media chunk: one loadable piece of a stream. */
public class MediaLoadable implements LoadTask {
}
