package app.loader;

/** Builds a model loader from the registry's loaders (Glide's ModelLoaderFactory, as the merged class implements it). */
public interface LoaderFactory {
    Loader build(MultiLoaderFactory factory);
}
