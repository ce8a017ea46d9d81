/*
 * Stand-in for the Luban-like image compressor's listener, which no registry here serves: told on
 * the main thread when a picture's compression starts, and of its result file or its failure.
 */
package compress;

import java.io.File;

public interface CompressCallback {
    void onStart();

    void onSuccess(File file);

    void onError();
}
