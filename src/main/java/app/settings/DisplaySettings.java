/*
 * Holds serializable display limits, with a nested defaults class whose values seed a new
 * instance.
 */
package app.settings;

import java.io.Serializable;

public final class DisplaySettings implements Serializable
{
    public boolean enabled;
    public int minCount;
    public int maxCount;
    public int maxWidth;
    public int maxHeight;

    /**
     * Each field is a primitive copied by value, so later changes to the defaults object do not
     * reach this instance.
     */
    public DisplaySettings(DisplaySettingsDefaults defaultSettings)
    {
        this.enabled = defaultSettings.enabled;
        this.minCount = defaultSettings.minCount;
        this.maxCount = defaultSettings.maxCount;
        this.maxWidth = defaultSettings.maxWidth;
        this.maxHeight = defaultSettings.maxHeight;
    }

    public static final class DisplaySettingsDefaults implements Serializable
    {
        /**
         * Defaults are disabled, one item minimum and maximum, and a 400 by 400 size limit.
         */
        public boolean enabled = false;
        public int minCount = 1;
        public int maxCount = 1;
        public int maxWidth = 400;
        public int maxHeight = 400;
    }
}
