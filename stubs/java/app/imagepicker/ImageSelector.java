/*
 * Stand-in for the image picker library's entry point, which no registry here serves: opens the
 * picture list (answered to the fragment's onActivityResult with request code 100, the chosen
 * paths as the string list "result") or the camera (request code 105, the photo's path as the
 * string "result"). The list shows the pictures of the device's media store, drawn through the
 * ImageLoader the app sets here.
 */
package app.imagepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.image.ImageLoader;
import app.settings.DisplaySettings;
import app.settings.ImagePickerConfig;
import selector.Selection;

public class ImageSelector {
    public static final int REQUEST_LIST = 100;
    public static final int REQUEST_CAMERA = 105;
    public static final String EXTRA_RESULT = "result";

    private static final ImageSelector instance = new ImageSelector();

    public ImageLoader imageLoader;

    /**
     * The configuration of the picture list opened last; its Drawables do not go into an Intent.
     */
    ImagePickerConfig config;

    public static ImageSelector getInstance() {
        return instance;
    }

    public void openImageList(Fragment fragment, ImagePickerConfig config) {
        this.config = config;
        Selection.selectedPaths.clear();
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImageSelectorActivity.class), REQUEST_LIST);
    }

    public void openCamera(Fragment fragment, DisplaySettings settings) {
        Intent intent = new Intent(fragment.getActivity(), ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CAMERA, settings);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
