// Stand-in for Glide's file loader as the merged class builds it: files opened by its opener.
package app.loader;

import com.bumptech.glide.load.model.FileLoader;

import java.io.InputStream;

public final class RegistryLoader extends FileLoader<InputStream> {
    public RegistryLoader(LoaderRegistry opener, int kind) {
        super(opener);
    }
}
