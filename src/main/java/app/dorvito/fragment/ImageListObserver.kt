package app.dorvito.fragment

import androidx.lifecycle.Observer
import app.data.model.AppFileInfo

/** Puts the photos the view model posts that are not listed yet at the top of the tab. */
class ImageListObserver(val fragment: DorviToFragment) : Observer<List<AppFileInfo>> {
    override fun onChanged(value: List<AppFileInfo>) {
        fragment.newImageList.clear()
        value.filterTo(fragment.newImageList) { posted -> fragment.imageList.none { it.appPath == posted.appPath } }
        fragment.imageList.addAll(0, fragment.newImageList)
        fragment.displayList.addAll(0, fragment.newImageList)
        fragment.refreshLists()
    }
}
