/*
 * Builds once, when the class is first used, the absolute path of the "enclosure" folder inside
 * the app's private files directory, so file names can be appended to it.
 */
package common;

import com.drasatro.zhiliao.App;

import java.io.File;

/**
 * Folder of the attachment images. It ends with a separator, so a file name can be joined to it
 * directly. Read only after App.onCreate has set appContext.
 */
public final class FilePaths {
    public static final String localDir = App.appContext.getFilesDir().getAbsolutePath()
            + File.separator + "enclosure" + File.separator;
}
