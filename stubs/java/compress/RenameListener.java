/*
 * Stand-in for the Luban-like image compressor's naming hook, which no registry here serves: the
 * file name, in the target folder, of the compressed copy of the picture at a path.
 */
package compress;

public interface RenameListener {
    String rename(String filePath);
}
