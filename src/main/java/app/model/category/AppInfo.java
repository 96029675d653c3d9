package app.model.category;

import app.model.files.AppFileInfo;

import java.util.ArrayList;

/** The received files sorted into the three categories of the files page. */
public final class AppInfo {
    public final ArrayList<AppFileInfo> documents = new ArrayList<>();
    public final ArrayList<AppFileInfo> ebooks = new ArrayList<>();
    public final ArrayList<AppFileInfo> archives = new ArrayList<>();
}
