/*
 * Stand-in for the Luban-like image compressor's input, which no registry here serves: one
 * picture file to compress.
 */
package compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    public InputStream open() throws IOException {
        return new FileInputStream(file);
    }

    public String getPath() {
        return file.getAbsolutePath();
    }
}
