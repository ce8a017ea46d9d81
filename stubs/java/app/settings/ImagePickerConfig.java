/*
 * Stand-in for the image picker library's list configuration, which no registry here serves (the
 * camera configuration, DisplaySettings, is in the tree): the look of the picker screen, camera
 * tile, single or multiple choice, GIFs shown or not, how many pictures may be chosen, and the
 * crop to apply to each chosen picture (cameraDrawable is kept but not drawn). The callers fill
 * the Builder and keep the built object; EventEditFragment then lowers maxCount as attachments are
 * added.
 */
package app.settings;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ImagePickerConfig {
    public String allImagesText = "所有图片";

    public boolean needCamera;
    public boolean multiSelect;
    /**
     * The most pictures one pick may return.
     */
    public int maxCount;
    public boolean gifEnabled;

    public String title;
    public int titleColor;
    public int backgroundColor;
    public Drawable barDrawable;
    public Drawable backDrawable;
    public Drawable doneDrawable;

    /**
     * Crop of each chosen picture to outputWidth by outputHeight pixels.
     */
    public boolean crop;
    public int outputWidth;
    public int outputHeight;

    public ImagePickerConfig(Builder builder) {
        this.needCamera = builder.showCamera;
        this.multiSelect = builder.enableMultiSelect;
        this.maxCount = builder.maxCount != 0 ? builder.maxCount : builder.maxSize;
        this.gifEnabled = builder.gifEnabled;
        this.title = builder.title;
        this.titleColor = builder.titleColor;
        // The two callers name the same settings differently; each sets only its own names.
        this.backgroundColor = builder.toolbarColor != 0 ? builder.toolbarColor : builder.titleBgColor;
        this.barDrawable = builder.toolbarBackground != null ? builder.toolbarBackground : builder.backgroundDrawable;
        this.backDrawable = builder.backDrawable != null ? builder.backDrawable : builder.closeDrawable;
        this.doneDrawable = builder.doneDrawable;
        this.crop = builder.enabled;
        this.outputWidth = builder.maxWidth;
        this.outputHeight = builder.maxHeight;
    }

    public static class Builder {
        public Drawable closeDrawable;
        public Drawable backgroundDrawable;
        public Drawable cameraDrawable;
        public Drawable toolbarBackground;
        public Drawable backDrawable;
        public Drawable doneDrawable;

        public String title = "图片";
        public int titleColor = Color.WHITE;
        public int titleBgColor = Color.WHITE;
        public int toolbarColor;

        public boolean showCamera = true;
        public boolean enableMultiSelect = true;
        /**
         * Crop each chosen picture to maxWidth by maxHeight pixels.
         */
        public boolean enabled = false;
        public boolean gifEnabled = true;

        /**
         * The most pictures one pick may return: the event editor sets maxSize, the avatar picker
         * maxCount, which wins when set (its minCount is kept but not read).
         */
        public int maxSize = 9;
        public int minCount;
        public int maxCount;
        public int maxWidth = 400;
        public int maxHeight = 400;
    }
}
