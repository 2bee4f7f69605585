// Stand-in for Glide's file loader's stream opener (an anonymous class in Glide): opens a file as an input stream.
package app.loader;

import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class LoaderRegistry implements FileLoader.FileOpener<InputStream> {
    public final int kind;

    public LoaderRegistry(int kind) {
        this.kind = kind;
    }

    @Override
    public InputStream open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void close(InputStream stream) throws IOException {
        stream.close();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
