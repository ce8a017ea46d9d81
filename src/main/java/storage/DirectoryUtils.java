/*
 * Returns true only when a directory exists at the path once the call is done. A regular file
 * already at that path gives false and is not touched.
 */
package storage;

import java.io.File;

public final class DirectoryUtils {

    /**
     * Creates the directory and any missing parents; an existing directory is left as it is.
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
