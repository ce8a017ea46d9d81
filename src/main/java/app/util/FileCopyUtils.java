/*
 * Copies an input stream into a file through an 8 KB buffer and reports success as a boolean. The
 * method owns the input stream and closes it in every path, even if opening the output fails. It
 * returns true only after all bytes have been written and flushed.
 */
package app.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileCopyUtils {
    private static final String lineSeparator = System.getProperty("line.separator");


    public static boolean copyStreamToFile(File outputFile, FileInputStream is) {
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(outputFile));
            byte[] buffer = new byte[8 * 1024];
            int read;
            // read returns -1 at end of stream. Only the count actually read is written, so a
            // short final chunk is handled.
            while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, read);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, which has already been logged.
        return false;
    }
}
