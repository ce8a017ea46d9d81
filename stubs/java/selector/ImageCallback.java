/*
 * Stand-in for the image picker library's grid and preview callback, which no registry here
 * serves: taps on a picture (or the camera tile) and on its check mark.
 */
package selector;

import model.Image;

public interface ImageCallback {
    /**
     * @return 1 when the check mark changed, so the caller redraws it; 0 when it stays as it was
     */
    int onCheck(int position, Image image);

    void onImageClick(int position, Image image);
}
