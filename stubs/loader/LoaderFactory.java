// Stand-in for Glide's ModelLoaderFactory as the app's merged class implements it (named createFetcher there).
package loader;

public interface LoaderFactory {
    com.bumptech.glide.load.model.ModelLoader createFetcher(com.bumptech.glide.load.model.MultiModelLoaderFactory registry);
}
