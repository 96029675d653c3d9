/*
 * Supplies the archives list of the AppInfo chosen by CategoryClickListener, which opens it in a
 * RecentCategoryFragment on the child back stack.
 */
package app.history.files;

import app.model.category.AppInfo;
import app.model.files.AppFileInfo;

import java.util.ArrayList;

/** Opens the received archives. */
public final class ArchiveCategoryClickListener extends CategoryClickListener {
    @Override
    public ArrayList<AppFileInfo> categoryFiles(AppInfo appInfo) {
        return appInfo.archives;
    }

    public ArchiveCategoryClickListener(ArrayList<AppInfo> list, MediaRecentFragment fragment) {
        super(list, fragment);
    }
}
