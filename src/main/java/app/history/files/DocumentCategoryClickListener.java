/*
 * Supplies the documents list of the AppInfo chosen by CategoryClickListener, which opens it in a
 * RecentCategoryFragment on the child back stack.
 */
package app.history.files;

import app.model.category.AppInfo;
import app.model.files.AppFileInfo;

import java.util.ArrayList;

/** Opens the received documents. */
public final class DocumentCategoryClickListener extends CategoryClickListener {
    @Override
    public ArrayList<AppFileInfo> categoryFiles(AppInfo appInfo) {
        return appInfo.documents;
    }

    public DocumentCategoryClickListener(ArrayList<AppInfo> list, MediaRecentFragment fragment) {
        super(list, fragment);
    }
}
