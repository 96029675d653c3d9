/*
 * Plain mutable record; the photo loader sets name, path and dateModified, leaving the rest
 * default.
 */
package app.data.model

import android.graphics.drawable.Drawable

/** One received app or photo. */
class AppFileInfo {
    var appName = ""
    var appPath = ""
    var isSelected = false
    var icon: Drawable? = null
    var fileSize = ""
    var sizeInBytes = 0L
    var dateModified = 0L
}
