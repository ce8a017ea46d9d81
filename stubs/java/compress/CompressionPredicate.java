/*
 * Stand-in for the Luban-like image compressor's filter, which no registry here serves: whether
 * the picture at a path is compressed at all; one it refuses is handed back as it is.
 */
package compress;

public interface CompressionPredicate {
    boolean apply(String path);
}
