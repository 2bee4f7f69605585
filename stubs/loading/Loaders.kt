// Stand-ins for Glide's model loader factory pieces under the names util.compat.CompatHelper uses: the registry hands
// on to Glide's MultiModelLoaderFactory, and the stream loader (R8's merged URL loaders) to Glide's URL loaders.
package loading

import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpUriLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import java.io.InputStream
import java.net.URL

/** Glide's registry of loader factories: the loader for a model and data class. */
class LoaderRegistry(private val factory: MultiModelLoaderFactory) {
    fun <M : Any, D : Any> buildLoader(model: Class<M>, data: Class<D>): ModelLoader<M, D> = factory.build(model, data)
}

interface LoaderFactory {
    fun build(registry: LoaderRegistry): ModelLoader<Any, InputStream>
}

/** Loads a stream through a URL loader: kind 0 for java.net.URL models, kind 1 for http(s) Uri models. */
class StreamLoader(urlLoader: ModelLoader<GlideUrl, InputStream>, @JvmField val kind: Int) : ModelLoader<Any, InputStream> {
    private val urls = UrlLoader(urlLoader)
    private val uris = HttpUriLoader(urlLoader)

    override fun handles(model: Any): Boolean = if (kind == 1) model is Uri && uris.handles(model) else model is URL

    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? =
        if (kind == 1) uris.buildLoadData(model as Uri, width, height, options)
        else urls.buildLoadData(model as URL, width, height, options)
}
