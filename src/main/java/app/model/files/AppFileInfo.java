/*
 * Mutable record of one file, with public fields plus getters and setters for name, path, size and
 * selected. The defaults are empty strings, zero, false and a viewType of 1.
 */
package app.model.files;

/**
 * One received file. viewType 0 marks the loading row of a paged list.
 */
public final class AppFileInfo {
    public String name = "";
    public String path = "";
    /**
     * Display text, such as the short size string SetListWork stores.
     */
    public String size = "";
    public String mimeType = "";
    public String artPath = "";
    public String thumbUrl = "";
    public long fileSize;
    public long dateModified;
    /**
     * With no equals override, list removal finds an item only as the same object.
     */
    public boolean selected;
    public boolean isRemote;
    public boolean isGeneric;
    public int viewType = 1;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getSize() {
        return size;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
