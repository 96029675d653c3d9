/*
 * Supplies the ebooks list of the AppInfo chosen by CategoryClickListener, which opens it in a
 * RecentCategoryFragment on the child back stack.
 */
package app.history.files;

import app.model.category.AppInfo;
import app.model.files.AppFileInfo;

import java.util.ArrayList;

/** Opens the received ebooks. */
public final class EbookCategoryClickListener extends CategoryClickListener {
    @Override
    public ArrayList<AppFileInfo> categoryFiles(AppInfo appInfo) {
        return appInfo.ebooks;
    }

    public EbookCategoryClickListener(ArrayList<AppInfo> list, MediaRecentFragment fragment) {
        super(list, fragment);
    }
}
