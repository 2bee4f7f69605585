package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Builds a model loader from the registry's loaders (Glide's ModelLoaderFactory, as the merged class implements it). */
public interface LoaderFactory {
    ModelLoader build(MultiModelLoaderFactory factory);
}
