/*
 * Stand-in for the Luban-like image compressor, which no registry here serves: each source
 * picture larger than ignoreSize KB (and let through by the filter) is decoded at a reduced size
 * (BitmapFactory inSampleSize, longer side at most 1280 px), turned upright by its EXIF
 * orientation, and written as a JPEG into targetDir (the cache folder when none is set) under the
 * renamer's name or a time-based one. Others are handed back unchanged. The work runs off the main
 * thread; the listener hears of it on the main thread.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static class Builder {
        public final Context context;
        public final List<FileSource> sources = new ArrayList<>();
        /**
         * Pictures up to this size in KB are not compressed.
         */
        public int ignoreSize = 100;
        public String targetDir;
        public CompressionPredicate filter;
        public RenameListener renamer;
        public CompressCallback listener;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public Builder(Context context) {
            this.context = context;
        }

        public void launch() {
            for (final FileSource source : sources) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStart();
                            }
                        });
                        try {
                            final File result = compress(source);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(result);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError();
                                }
                            });
                        }
                    }
                });
            }
        }

        private void post(Runnable runnable) {
            if (listener != null) {
                mainHandler.post(runnable);
            }
        }

        private File compress(FileSource source) throws IOException {
            String path = source.getPath();
            if (filter != null && !filter.apply(path)) {
                return source.file;
            }
            if (source.file.length() <= ignoreSize * 1024L) {
                return source.file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            int degrees = rotation(path);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            File dir = TextUtils.isEmpty(targetDir) ? context.getCacheDir() : new File(targetDir);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = renamer != null ? renamer.rename(path)
                    : System.currentTimeMillis() + "_" + new Random().nextInt(1000) + ".jpg";
            File output = new File(dir, name);
            OutputStream out = new FileOutputStream(output);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
            }
            bitmap.recycle();
            return output;
        }

        private static Bitmap decode(FileSource source, BitmapFactory.Options options) throws IOException {
            InputStream in = source.open();
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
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
}
