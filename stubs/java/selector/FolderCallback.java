/*
 * Stand-in for the image picker library's folder-list callback type, which no registry here
 * serves: the folder adapter holds one; its row click casts it to ui.FolderSelectHandler.
 */
package selector;

public interface FolderCallback {
}
