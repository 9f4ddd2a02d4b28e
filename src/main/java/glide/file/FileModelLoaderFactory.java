package glide.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * Handles every {@link File} model and wraps it unchanged in a {@link Resource}.
 */
public class FileModelLoaderFactory implements ResourceDecoder<File, File> {

    @Override
    public boolean handles(File model, Options options) {
        // Accepts every File, whatever the options.
        return true;
    }

    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        // Width, height and options are unused. The model file is wrapped as given.
        return new FileResource(model);
    }

}
