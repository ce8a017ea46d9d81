/*
 * Stand-in for the image picker library's folder-change handler, which no registry here serves:
 * the folder list's callback, giving the folder row click the picker screen it switches.
 */
package ui;

import app.imagepicker.ImageListFragment;
import selector.FolderCallback;

public class FolderSelectHandler implements FolderCallback {
    public final ImageListFragment fragment;

    public FolderSelectHandler(ImageListFragment fragment) {
        this.fragment = fragment;
    }
}
