/*
 * Immutable value for one theme choice: the constructor sets all three fields once, and callers
 * read them directly with no checks.
 */
package model;

/**
 * One entry of the theme grid: its gradient drawable, its colour resource and its display name.
 */
public final class ThemeItem {
    public final int drawableRes;
    public final int colorRes;
    public final String name;

    public ThemeItem(int drawableRes, int colorRes, String name) {
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
        this.name = name;
    }
}
