package app.compress;

import android.content.Context;

import java.io.File;
import java.util.List;

import id.zelory.compressor.UtilKt;
import id.zelory.compressor.constraint.Compression;
import id.zelory.compressor.constraint.Constraint;

/**
 * The compressor library's file and step helpers, for FileCompressor.
 */
final class CompressorFiles {
    private CompressorFiles() {
    }

    /** A copy of the file in the app cache, so the steps never touch the original. */
    static File getCompressedFile(Context context, File file) {
        return UtilKt.copyToCache(context, file);
    }

    /** The constraints added to the config, in the order they were added. */
    static List<Constraint> steps(Compression config) {
        return config.getConstraints$compressor_release();
    }
}
