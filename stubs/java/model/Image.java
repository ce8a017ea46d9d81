/*
 * Stand-in for the image picker library's image entry, which no registry here serves: one picture
 * of the device's media store, known by its file path. A blank entry is the grid's camera tile.
 */
package model;

public class Image {
    public String path;
}
