// Stand-ins for media3's DataSource and DefaultDataSource(.Factory) (under the code's own names), under the names that
// android.support.v4.media.session.q's data-source-factory role uses: a source made for a context over the
// network source that the HTTP factory (http.HttpSourceFactory) makes.
package datasource

import android.content.Context

interface Source

interface SourceFactory {
    fun create(): Source
}

/** Reads local files, assets and content URIs itself and hands other schemes to [network]. */
class DelegatingSource(@JvmField val context: Context, @JvmField val network: Source) : Source
