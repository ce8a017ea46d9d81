/*
 * Stand-in for the image picker library's screens, which no registry here serves: hosts the
 * picture list (ImageListFragment) or, when started for the camera, only the system camera. A
 * photo is taken into a new media store entry and copied to the cache folder. Chosen pictures are
 * centre-cropped to the configured size when the configuration asks for a crop.
 */
package app.imagepicker;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.settings.DisplaySettings;
import app.settings.ImagePickerConfig;

public class ImageSelectorActivity extends FragmentActivity {
    static final String EXTRA_CAMERA = "camera";
    private static final String STATE_PHOTO = "photoUri";
    private static final int REQUEST_CAPTURE = 1;

    /**
     * Set when started for the camera alone: the crop of the photo.
     */
    private DisplaySettings cameraSettings;
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraSettings = (DisplaySettings) getIntent().getSerializableExtra(EXTRA_CAMERA);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO);
        } else if (cameraSettings != null) {
            openCamera();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ImageListFragment())
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO, photoUri);
    }

    void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            dropPhoto();
        }
    }

    /**
     * No photo: the empty media store entry goes, and the list (if any) stays open.
     */
    private void dropPhoto() {
        if (photoUri != null) {
            getContentResolver().delete(photoUri, null, null);
        }
        if (cameraSettings != null) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && photoUri != null) {
            try {
                path = copyToCache(photoUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (path == null) {
            dropPhoto();
            return;
        }
        if (cameraSettings != null) {
            if (cameraSettings.enabled) {
                path = crop(path, cameraSettings.maxWidth, cameraSettings.maxHeight);
            }
            setResult(RESULT_OK, new Intent().putExtra(ImageSelector.EXTRA_RESULT, path));
            finish();
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            finishWithPaths(paths);
        }
    }

    /**
     * Answers the list's caller with the chosen paths, cropped first when the configuration asks.
     */
    void finishWithPaths(ArrayList<String> paths) {
        ImagePickerConfig config = ImageSelector.getInstance().config;
        if (config.crop) {
            for (int i = 0; i < paths.size(); i++) {
                paths.set(i, crop(paths.get(i), config.outputWidth, config.outputHeight));
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths));
        finish();
    }

    private String copyToCache(Uri uri) throws IOException {
        File file = File.createTempFile("camera_", ".jpg", getCacheDir());
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * The centre of the picture with the aspect of width by height, scaled to that size and
     * written as a JPEG to the cache folder. A picture that cannot be decoded or written is
     * returned as it was.
     */
    private String crop(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decode at the smallest power-of-two reduction that still covers the output size.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return path;
        }
        int degrees = rotation(path);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        Bitmap output = Bitmap.createScaledBitmap(cropped, width, height, true);
        try {
            File file = File.createTempFile("crop_", ".jpg", getCacheDir());
            OutputStream out = new FileOutputStream(file);
            try {
                output.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }

    /**
     * The clockwise turn the camera recorded in the picture's EXIF data, in degrees.
     */
    private static int rotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
