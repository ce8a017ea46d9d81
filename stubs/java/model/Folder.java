/*
 * Stand-in for the image picker library's folder entry, which no registry here serves: the
 * pictures of one directory (or, as the first entry, of all directories) under a display name.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class Folder {
    public String name;
    public List<Image> images = new ArrayList<>();
}
