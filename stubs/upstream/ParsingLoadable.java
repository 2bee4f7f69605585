// Stand-in for media3's ParsingLoadable (under the code's own names): a load of one URI whose data a parser turns into result.
package upstream;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ParsingLoadable implements Loadable {
    public final long loadTaskId = source.LoadEventInfo.getNewId();
    public final DataSpec dataSpec;
    public final StatsDataSource dataSource;
    public final int type;
    public final parsing.Parser parser;
    public volatile Object result;

    public ParsingLoadable(Object dataSource, Uri uri, int type, parsing.Parser parser) {
        this.dataSource = new StatsDataSource(dataSource);
        this.dataSpec = new DataSpec(uri);
        this.type = type;
        this.parser = parser;
    }

    public static final class DataSpec {
        public final Uri uri;

        public DataSpec(Uri uri) {
            this.uri = uri;
        }
    }

    /** The upstream source with what its last open saw. */
    public static final class StatsDataSource {
        public final Object upstream;
        public Uri lastOpenedUri;
        public Map<String, List<String>> lastResponseHeaders = Collections.emptyMap();

        public StatsDataSource(Object upstream) {
            this.upstream = upstream;
        }
    }
}
