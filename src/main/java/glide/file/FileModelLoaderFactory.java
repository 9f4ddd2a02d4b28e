package glide.file;

import L0.e_2;
import L0.f_2;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Handles every {@link File} model and wraps it unchanged in a {@link Resource}.
 */
public class FileModelLoaderFactory implements f_2<File, File> {

    @Override
    public boolean b(File model, e_2 options) {
        // Accepts every File, whatever the options.
        return true;
    }

    @Override
    public Resource<File> a(File model, int width, int height, e_2 options) {
        // Width, height and options are unused. The model file is wrapped as given.
        return new FileFetcher(model);
    }

}
